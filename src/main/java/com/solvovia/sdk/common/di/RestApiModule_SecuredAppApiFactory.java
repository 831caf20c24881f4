/*
 * Adapts RestApiModule.securedAppApi to Dagger's Factory interface.
 * RestApiModule_UnsecuredAppApiFactory yields the same AppApi type through unsecuredAppApi
 * instead, and every path here ends in proxySecuredAppApi and its null check.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.app.data.rest.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates AppApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_SecuredAppApiFactory implements Factory<AppApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_SecuredAppApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AppApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs securedAppApi
    // again.
    return proxySecuredAppApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_SecuredAppApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_SecuredAppApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if securedAppApi returns null.
   */
  public static AppApi proxySecuredAppApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.securedAppApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
