/*
 * Adapts the callsApi provider method of RestApiModule to Dagger's Factory interface. Both get and
 * provideInstance end in proxyCallsApi, the only place callsApi runs, so its null check covers
 * every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.calls.data.rest.CallsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates CallsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_CallsApiFactory implements Factory<CallsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_CallsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CallsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs callsApi again,
    // so a shared CallsApi would have to come from outside this class.
    return proxyCallsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_CallsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_CallsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if callsApi returns null.
   */
  public static CallsApi proxyCallsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.callsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
