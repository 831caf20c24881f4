/*
 * Assembles a Retrofit instance from the SoulConfig, a Retrofit.Builder and an OkHttpClient
 * through NetworkModule.chatRetrofit. get() forwards the three stored providers to
 * provideInstance, which resolves each and passes the values to proxyChatRetrofit. That final step
 * invokes the module and turns a null Retrofit into a NullPointerException. No Retrofit is kept,
 * so each get() builds through the module again.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ChatRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ChatRetrofitFactory(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.builderProvider = builderProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, soulConfigProvider, builderProvider, httpClientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // Left-to-right evaluation asks for the config first, then the Retrofit builder, then the HTTP
    // client; if one provider throws, the providers after it are never called.
    return proxyChatRetrofit(module, soulConfigProvider.get(), builderProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_ChatRetrofitFactory create(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ChatRetrofitFactory(module, soulConfigProvider, builderProvider, httpClientProvider);
  }

  /**
   * Being static and taking plain values, this can build the Retrofit without any providers, with
   * the same null check as the provider path.
   */
  public static Retrofit proxyChatRetrofit(NetworkModule instance, SoulConfig soulConfig,
      Retrofit.Builder builder, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(
        instance.chatRetrofit(soulConfig, builder, httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
