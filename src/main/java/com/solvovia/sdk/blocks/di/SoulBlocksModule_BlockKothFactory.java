/*
 * Supplies a SoulBlockKoth by asking SoulBlocksModule to build one from a BlocksRepository. get()
 * goes through provideInstance, which pulls the repository from its provider at the moment of the
 * call, then through proxyBlockKoth, which invokes the module method. This factory keeps no
 * instance of its own, so every get() runs blockKoth again.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulBlocksModule_BlockKothFactory implements Factory<SoulBlockKoth> {
  private final SoulBlocksModule module;

  private final Provider<BlocksRepository> blocksRepositoryProvider;

  public SoulBlocksModule_BlockKothFactory(SoulBlocksModule module,
      Provider<BlocksRepository> blocksRepositoryProvider) {
    this.module = module;
    this.blocksRepositoryProvider = blocksRepositoryProvider;
  }

  @Override
  public SoulBlockKoth get() {
    return provideInstance(module, blocksRepositoryProvider);
  }

  public static SoulBlockKoth provideInstance(SoulBlocksModule module,
      Provider<BlocksRepository> blocksRepositoryProvider) {
    // The repository is fetched here rather than in the constructor, so building the factory
    // creates no repository.
    return proxyBlockKoth(module, blocksRepositoryProvider.get());
  }

  public static SoulBlocksModule_BlockKothFactory create(SoulBlocksModule module,
      Provider<BlocksRepository> blocksRepositoryProvider) {
    return new SoulBlocksModule_BlockKothFactory(module, blocksRepositoryProvider);
  }

  public static SoulBlockKoth proxyBlockKoth(SoulBlocksModule instance,
      BlocksRepository blocksRepository) {
    // A null from blockKoth makes checkNotNull throw a NullPointerException with the message
    // below, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.blockKoth(blocksRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
