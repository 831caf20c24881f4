/*
 * Prepares an OkHttpClient.Builder from an HttpLoggingInterceptor and a UserAgentInterceptor via
 * NetworkModule.httpClientBuilder. It hands back a builder, not a built client, so callers can
 * still change it before building. get() passes the two stored providers to provideInstance, which
 * resolves them and calls proxyHttpClientBuilder. That final step invokes the module and refuses a
 * null builder with a NullPointerException.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public NetworkModule_HttpClientBuilderFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module, loggingInterceptorProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    // The logging interceptor is resolved before the user-agent interceptor because arguments are
    // evaluated left to right; an exception from the first provider means the second is never
    // called.
    return proxyHttpClientBuilder(module, loggingInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  public static NetworkModule_HttpClientBuilderFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new NetworkModule_HttpClientBuilderFactory(module, loggingInterceptorProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient.Builder proxyHttpClientBuilder(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, UserAgentInterceptor userAgentInterceptor) {
    // Static with plain values, so a builder can be made from ready interceptors without
    // providers; the same null check applies.
    return Preconditions.checkNotNull(
        instance.httpClientBuilder(loggingInterceptor, userAgentInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
