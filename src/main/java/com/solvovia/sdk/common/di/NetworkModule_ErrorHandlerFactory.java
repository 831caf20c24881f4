/*
 * Builds the ErrorHandler that NetworkModule makes from a Gson and a TokenRefresher. get()
 * delegates to provideInstance, which resolves both providers at call time, and proxyErrorHandler
 * performs the module call and refuses a null handler.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;
import com.solvovia.sdk.auth.domain.TokenRefresher;
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<TokenRefresher> tokenRefresherProvider;

  public NetworkModule_ErrorHandlerFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public ErrorHandler get() {
    return provideInstance(module, gsonProvider, tokenRefresherProvider);
  }

  public static ErrorHandler provideInstance(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    // Gson is fetched before the TokenRefresher because Java evaluates arguments left to right; if
    // the Gson provider throws, no TokenRefresher is requested.
    return proxyErrorHandler(module, gsonProvider.get(), tokenRefresherProvider.get());
  }

  public static NetworkModule_ErrorHandlerFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<TokenRefresher> tokenRefresherProvider) {
    return new NetworkModule_ErrorHandlerFactory(module, gsonProvider, tokenRefresherProvider);
  }

  public static ErrorHandler proxyErrorHandler(NetworkModule instance, Gson gson,
      TokenRefresher tokenRefresher) {
    // A null return from errorHandler makes checkNotNull throw a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        instance.errorHandler(gson, tokenRefresher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
