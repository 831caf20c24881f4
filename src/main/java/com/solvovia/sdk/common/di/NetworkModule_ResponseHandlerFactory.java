/*
 * Builds a ResponseHandler from four collaborators: network state, error handler, auth data
 * storage and time synchronizer. Each comes from its own Provider and is handed to
 * NetworkModule.responseHandler. The factory holds only the module and the providers, so nothing
 * is resolved until get runs. Every get resolves all four providers again and calls the module
 * method anew. The static create and proxyResponseHandler methods let the same wiring be built or
 * invoked without a factory instance.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.NetworkStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ResponseHandlerFactory implements Factory<ResponseHandler> {
  private final NetworkModule module;

  private final Provider<NetworkStateProvider> networkStateProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  public NetworkModule_ResponseHandlerFactory(NetworkModule module,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    this.module = module;
    this.networkStateProvider = networkStateProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.authStorageProvider = authStorageProvider;
    this.timeSynchronizerProvider = timeSynchronizerProvider;
  }

  @Override
  public ResponseHandler get() {
    return provideInstance(module, networkStateProvider, errorHandlerProvider, authStorageProvider, timeSynchronizerProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in argument order,
   * network state first and time synchronizer last. If any provider throws, the module method is
   * never called.
   */
  public static ResponseHandler provideInstance(NetworkModule module,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    return proxyResponseHandler(module, networkStateProvider.get(), errorHandlerProvider.get(), authStorageProvider.get(), timeSynchronizerProvider.get());
  }

  public static NetworkModule_ResponseHandlerFactory create(NetworkModule module,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    return new NetworkModule_ResponseHandlerFactory(module, networkStateProvider, errorHandlerProvider, authStorageProvider, timeSynchronizerProvider);
  }

  public static ResponseHandler proxyResponseHandler(NetworkModule instance,
      NetworkStateProvider networkStateProvider, ErrorHandler errorHandler,
      AuthDataStorage authStorage, TimeSynchronizer timeSynchronizer) {
    // A null result from the module method becomes a NullPointerException carrying this message
    // rather than a null ResponseHandler.
    return Preconditions.checkNotNull(instance.responseHandler(networkStateProvider, errorHandler, authStorage, timeSynchronizer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
