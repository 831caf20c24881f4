/*
 * Adapts the giftsApi provider method of RestApiModule to Dagger's Factory interface. Both get and
 * provideInstance end in proxyGiftsApi, the only place giftsApi runs, so its null check covers
 * every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.GiftsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates GiftsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_GiftsApiFactory implements Factory<GiftsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_GiftsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static GiftsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs giftsApi again,
    // so a shared GiftsApi would have to come from outside this class.
    return proxyGiftsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_GiftsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_GiftsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if giftsApi returns null.
   */
  public static GiftsApi proxyGiftsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.giftsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
