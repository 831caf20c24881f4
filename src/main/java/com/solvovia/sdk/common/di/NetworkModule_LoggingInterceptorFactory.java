/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.loggingInterceptor, which takes no
 * inputs, so the factory stores only the module. Every get() calls the module again.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyLoggingInterceptor(module);
  }

  public static NetworkModule_LoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyLoggingInterceptor(NetworkModule instance) {
    // A null from loggingInterceptor makes checkNotNull throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        instance.loggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
