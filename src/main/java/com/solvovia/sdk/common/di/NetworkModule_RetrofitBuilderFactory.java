/*
 * Supplies a Retrofit.Builder made by NetworkModule.retrofitBuilder from a SoulConfig and a Gson
 * instance. get resolves both providers, config first and then Gson, and passes them through
 * proxyRetrofitBuilder. Nothing is cached in this class, so each get calls the module method
 * again.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  /**
   * Resolved lazily: the config is read only when get runs, not when the factory is created.
   */
  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_RetrofitBuilderFactory(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module, soulConfigProvider, gsonProvider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Gson> gsonProvider) {
    return proxyRetrofitBuilder(module, soulConfigProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_RetrofitBuilderFactory create(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_RetrofitBuilderFactory(module, soulConfigProvider, gsonProvider);
  }

  public static Retrofit.Builder proxyRetrofitBuilder(NetworkModule instance,
      SoulConfig soulConfig, Gson gson) {
    // Rejects a null builder from the module with a NullPointerException carrying this message
    // instead of passing null on to callers of get.
    return Preconditions.checkNotNull(instance.retrofitBuilder(soulConfig, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
