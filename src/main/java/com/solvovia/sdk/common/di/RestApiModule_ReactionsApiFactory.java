/*
 * Adapts the reactionsApi provider method of RestApiModule to Dagger's Factory interface. Both get
 * and provideInstance end in proxyReactionsApi, the only place reactionsApi runs, so its null
 * check covers every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.reactions.data.rest.ReactionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates ReactionsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_ReactionsApiFactory implements Factory<ReactionsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_ReactionsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReactionsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ReactionsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs reactionsApi
    // again, so a shared ReactionsApi would have to come from outside this class.
    return proxyReactionsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_ReactionsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_ReactionsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if reactionsApi returns null.
   */
  public static ReactionsApi proxyReactionsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.reactionsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
