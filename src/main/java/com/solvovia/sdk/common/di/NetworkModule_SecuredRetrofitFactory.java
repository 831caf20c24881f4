/*
 * Supplies a Retrofit instance made by NetworkModule.securedRetrofit from a Retrofit.Builder and
 * an OkHttpClient. Each get resolves the builder provider, then the client provider, and passes
 * both to the module method. Nothing is stored between calls, so repeated get calls build again.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_SecuredRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Has the same type as the unsecured Retrofit factory's client input. Which OkHttpClient arrives
   * here depends on the provider given to create or the constructor, not on this class.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_SecuredRetrofitFactory(NetworkModule module,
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
    return proxySecuredRetrofit(module, builderProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_SecuredRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_SecuredRetrofitFactory(module, builderProvider, httpClientProvider);
  }

  public static Retrofit proxySecuredRetrofit(NetworkModule instance, Retrofit.Builder builder,
      OkHttpClient httpClient) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.securedRetrofit(builder, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
