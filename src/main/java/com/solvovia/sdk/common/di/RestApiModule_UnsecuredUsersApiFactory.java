/*
 * Adapts RestApiModule.unsecuredUsersApi to Dagger's Factory interface.
 * RestApiModule_SecuredUsersApiFactory yields the same UsersApi type through securedUsersApi
 * instead, and every path here ends in proxyUnsecuredUsersApi and its null check.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates UsersApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_UnsecuredUsersApiFactory implements Factory<UsersApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_UnsecuredUsersApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UsersApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs unsecuredUsersApi
    // again.
    return proxyUnsecuredUsersApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_UnsecuredUsersApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_UnsecuredUsersApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if unsecuredUsersApi returns null.
   */
  public static UsersApi proxyUnsecuredUsersApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.unsecuredUsersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
