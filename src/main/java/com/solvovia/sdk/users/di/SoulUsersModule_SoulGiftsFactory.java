/*
 * Produces a SoulGift by passing a GiftsRepository from its provider to SoulUsersModule.soulGifts.
 * get() routes through provideInstance and proxySoulGifts, resolving the repository per call
 * before the module method is invoked.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.domain.GiftsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_SoulGiftsFactory implements Factory<SoulGift> {
  private final SoulUsersModule module;

  private final Provider<GiftsRepository> giftsRepositoryProvider;

  public SoulUsersModule_SoulGiftsFactory(SoulUsersModule module,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    this.module = module;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
  }

  @Override
  public SoulGift get() {
    return provideInstance(module, giftsRepositoryProvider);
  }

  public static SoulGift provideInstance(SoulUsersModule module,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    // The repository is resolved here on each call, so sharing it across SoulGift instances is
    // left to the provider.
    return proxySoulGifts(module, giftsRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulGiftsFactory create(SoulUsersModule module,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    return new SoulUsersModule_SoulGiftsFactory(module, giftsRepositoryProvider);
  }

  public static SoulGift proxySoulGifts(SoulUsersModule instance,
      GiftsRepository giftsRepository) {
    // A null from soulGifts is turned into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.soulGifts(giftsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
