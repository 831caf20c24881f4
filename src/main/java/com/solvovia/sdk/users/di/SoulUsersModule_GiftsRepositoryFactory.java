/*
 * Obtains a GiftsRepository from SoulUsersModule.giftsRepository, supplying a GiftsApi, a
 * SoulConfig and a ResponseHandler from three providers. get() delegates to provideInstance, which
 * resolves the providers and hands the values to proxyGiftsRepository for the module call and null
 * check. Here the API comes before the config, the reverse of the purchases and reactions
 * repositories, and each method's parameter order must match the module method.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.GiftsApi;
import com.solvovia.sdk.users.domain.GiftsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_GiftsRepositoryFactory implements Factory<GiftsRepository> {
  private final SoulUsersModule module;

  private final Provider<GiftsApi> giftsApiProvider;

  /**
   * Supplies the SoulConfig, resolved anew on every get().
   */
  private final Provider<SoulConfig> configProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_GiftsRepositoryFactory(SoulUsersModule module,
      Provider<GiftsApi> giftsApiProvider, Provider<SoulConfig> configProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.giftsApiProvider = giftsApiProvider;
    this.configProvider = configProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public GiftsRepository get() {
    return provideInstance(module, giftsApiProvider, configProvider, responseHandlerProvider);
  }

  public static GiftsRepository provideInstance(SoulUsersModule module,
      Provider<GiftsApi> giftsApiProvider, Provider<SoulConfig> configProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Resolved in the order GiftsApi, SoulConfig, ResponseHandler, matching the parameter order of
    // giftsRepository; swapping the two typed arguments would not compile, because their types
    // differ.
    return proxyGiftsRepository(module, giftsApiProvider.get(), configProvider.get(), responseHandlerProvider.get());
  }

  public static SoulUsersModule_GiftsRepositoryFactory create(SoulUsersModule module,
      Provider<GiftsApi> giftsApiProvider, Provider<SoulConfig> configProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulUsersModule_GiftsRepositoryFactory(module, giftsApiProvider, configProvider, responseHandlerProvider);
  }

  public static GiftsRepository proxyGiftsRepository(SoulUsersModule instance, GiftsApi giftsApi,
      SoulConfig config, ResponseHandler responseHandler) {
    // A null from giftsRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.giftsRepository(giftsApi, config, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
