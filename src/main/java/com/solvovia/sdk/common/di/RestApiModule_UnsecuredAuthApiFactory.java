/*
 * Adapts RestApiModule.unsecuredAuthApi to Dagger's Factory interface.
 * RestApiModule_SecuredAuthApiFactory yields the same AuthApi type through securedAuthApi instead,
 * and every path here ends in proxyUnsecuredAuthApi and its null check.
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
public final class RestApiModule_UnsecuredAuthApiFactory implements Factory<AuthApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_UnsecuredAuthApiFactory(RestApiModule module,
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
    // Nothing is cached: each call fetches a Retrofit from the provider and runs unsecuredAuthApi
    // again.
    return proxyUnsecuredAuthApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_UnsecuredAuthApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_UnsecuredAuthApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if unsecuredAuthApi returns null.
   */
  public static AuthApi proxyUnsecuredAuthApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.unsecuredAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
