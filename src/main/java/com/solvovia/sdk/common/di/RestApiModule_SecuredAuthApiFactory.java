/*
 * Adapts RestApiModule.securedAuthApi to Dagger's Factory interface.
 * RestApiModule_UnsecuredAuthApiFactory yields the same AuthApi type through unsecuredAuthApi
 * instead, and every path here ends in proxySecuredAuthApi and its null check.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates AuthApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_SecuredAuthApiFactory implements Factory<AuthApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_SecuredAuthApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs securedAuthApi
    // again.
    return proxySecuredAuthApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_SecuredAuthApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_SecuredAuthApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if securedAuthApi returns null.
   */
  public static AuthApi proxySecuredAuthApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.securedAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
