/*
 * Supplies a Retrofit instance made by NetworkModule.unsecuredRetrofit from a Retrofit.Builder and
 * an OkHttpClient. It takes the same input types as the secured Retrofit factory but calls a
 * different module method. Each get resolves the builder provider first, then the client provider,
 * and builds again, since nothing is stored between calls.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_UnsecuredRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_UnsecuredRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, httpClientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
    // Both values are resolved here rather than in the constructor, so creating the factory builds
    // neither a builder nor a client.
    return proxyUnsecuredRetrofit(module, builderProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_UnsecuredRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_UnsecuredRetrofitFactory(module, builderProvider, httpClientProvider);
  }

  public static Retrofit proxyUnsecuredRetrofit(NetworkModule instance, Retrofit.Builder builder,
      OkHttpClient httpClient) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.unsecuredRetrofit(builder, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
