/*
 * Supplies the OkHttpClient by fetching an HttpLoggingInterceptor from its provider and passing it
 * to the module's httpClient method, rejecting a null result.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebSocketModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final WebSocketModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebSocketModule_HttpClientFactory(WebSocketModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Nothing is cached: each call fetches the interceptor again and asks the module for a new
   * client.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(WebSocketModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return proxyHttpClient(module, loggingInterceptorProvider.get());
  }

  public static WebSocketModule_HttpClientFactory create(WebSocketModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebSocketModule_HttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient proxyHttpClient(WebSocketModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNull throws NullPointerException with this message if httpClient returns null; a
    // null module also fails with NullPointerException here, after the interceptor has already
    // been fetched.
    return Preconditions.checkNotNull(instance.httpClient(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
