/*
 * Produces the SoulBlocks object by resolving a SoulBlockKoth from its provider and passing it to
 * the module's soulBlocks method. get() and the static provideInstance share this path, and
 * proxySoulBlocks is the last step. A null from the module ends in a NullPointerException.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulBlocksModule_SoulBlocksFactory implements Factory<SoulBlocks> {
  private final SoulBlocksModule module;

  private final Provider<SoulBlockKoth> blockKothProvider;

  public SoulBlocksModule_SoulBlocksFactory(SoulBlocksModule module,
      Provider<SoulBlockKoth> blockKothProvider) {
    this.module = module;
    this.blockKothProvider = blockKothProvider;
  }

  @Override
  public SoulBlocks get() {
    return provideInstance(module, blockKothProvider);
  }

  public static SoulBlocks provideInstance(SoulBlocksModule module,
      Provider<SoulBlockKoth> blockKothProvider) {
    // The provider is queried on each call, not at construction, so the SoulBlockKoth is only
    // requested when SoulBlocks itself is.
    return proxySoulBlocks(module, blockKothProvider.get());
  }

  public static SoulBlocksModule_SoulBlocksFactory create(SoulBlocksModule module,
      Provider<SoulBlockKoth> blockKothProvider) {
    return new SoulBlocksModule_SoulBlocksFactory(module, blockKothProvider);
  }

  public static SoulBlocks proxySoulBlocks(SoulBlocksModule instance,
      SoulBlockKoth blockKoth) {
    return Preconditions.checkNotNull(
        instance.soulBlocks(blockKoth),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
