/*
 * Supplies the OkHttpClient that NetworkModule.securedHttpClient builds from an
 * OkHttpClient.Builder and an AuthInterceptor. Both inputs come from providers that are resolved
 * on every get call, builder first and interceptor second. They reach the module method through
 * proxySecuredHttpClient. This class keeps no client, so two get calls run the module method
 * twice.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_SecuredHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_SecuredHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider, authInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    // Both providers are resolved before the module method runs, so an exception from either one
    // surfaces from get before any client is built.
    return proxySecuredHttpClient(module, builderProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_SecuredHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_SecuredHttpClientFactory(module, builderProvider, authInterceptorProvider);
  }

  public static OkHttpClient proxySecuredHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
    // A null client from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.securedHttpClient(builder, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
