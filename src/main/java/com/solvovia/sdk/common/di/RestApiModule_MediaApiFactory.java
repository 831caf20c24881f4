/*
 * Adapts the mediaApi provider method of RestApiModule to Dagger's Factory interface. Both get and
 * provideInstance end in proxyMediaApi, the only place mediaApi runs, so its null check covers
 * every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.media.data.rest.MediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates MediaApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_MediaApiFactory implements Factory<MediaApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_MediaApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MediaApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs mediaApi again,
    // so a shared MediaApi would have to come from outside this class.
    return proxyMediaApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_MediaApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_MediaApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if mediaApi returns null.
   */
  public static MediaApi proxyMediaApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.mediaApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
