/*
 * Obtains a ReactionsRepository from SoulReactionsModule.reactionsRepository, supplying a
 * SoulConfig, a ReactionsApi and a ResponseHandler drawn from three providers. get() defers to the
 * static provideInstance, which pulls one value from each provider and forwards them to
 * proxyReactionsRepository. proxyReactionsRepository makes the module call and refuses a null
 * result. The static create and proxy methods allow the factory or the repository to be built
 * without an existing factory instance.
 */
package com.solvovia.sdk.reactions.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.reactions.data.rest.ReactionsApi;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulReactionsModule_ReactionsRepositoryFactory implements Factory<ReactionsRepository> {
  private final SoulReactionsModule module;

  /**
   * None of the providers is read in the constructor; each is read only when an instance is
   * requested, so it may be wired before its own dependencies are ready.
   */
  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<ReactionsApi> reactionsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulReactionsModule_ReactionsRepositoryFactory(SoulReactionsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ReactionsApi> reactionsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.reactionsApiProvider = reactionsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ReactionsRepository get() {
    return provideInstance(module, soulConfigProvider, reactionsApiProvider, responseHandlerProvider);
  }

  public static ReactionsRepository provideInstance(SoulReactionsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ReactionsApi> reactionsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Providers are resolved in argument order (config, API, handler), and a failure in any of
    // them prevents reactionsRepository from running.
    return proxyReactionsRepository(module, soulConfigProvider.get(), reactionsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulReactionsModule_ReactionsRepositoryFactory create(SoulReactionsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ReactionsApi> reactionsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulReactionsModule_ReactionsRepositoryFactory(module, soulConfigProvider, reactionsApiProvider, responseHandlerProvider);
  }

  public static ReactionsRepository proxyReactionsRepository(SoulReactionsModule instance,
      SoulConfig soulConfig, ReactionsApi reactionsApi, ResponseHandler responseHandler) {
    // The module must not return null; if it does, the call fails here with a NullPointerException
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.reactionsRepository(soulConfig, reactionsApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
