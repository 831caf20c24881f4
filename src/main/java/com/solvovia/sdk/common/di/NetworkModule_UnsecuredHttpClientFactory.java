/*
 * Supplies the OkHttpClient that NetworkModule.unsecuredHttpClient builds from an
 * OkHttpClient.Builder. Unlike the secured client factory, it takes no AuthInterceptor input. Each
 * get resolves the builder provider once and calls the module method, and no client is cached
 * here.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_UnsecuredHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Resolved once per get, and the builder it yields goes straight to the module method.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_UnsecuredHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return proxyUnsecuredHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_UnsecuredHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_UnsecuredHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyUnsecuredHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null client from the module is reported as a NullPointerException with this message rather
    // than returned.
    return Preconditions.checkNotNull(instance.unsecuredHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
