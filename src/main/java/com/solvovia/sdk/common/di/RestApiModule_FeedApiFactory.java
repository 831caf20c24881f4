/*
 * Adapts the feedApi provider method of RestApiModule to Dagger's Factory interface. Both get and
 * provideInstance end in proxyFeedApi, the only place feedApi runs, so its null check covers every
 * path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.FeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates FeedApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_FeedApiFactory implements Factory<FeedApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_FeedApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static FeedApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs feedApi again, so
    // a shared FeedApi would have to come from outside this class.
    return proxyFeedApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_FeedApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_FeedApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if feedApi returns null.
   */
  public static FeedApi proxyFeedApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.feedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
