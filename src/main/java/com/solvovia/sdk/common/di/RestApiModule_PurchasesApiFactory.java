/*
 * Adapts the purchasesApi provider method of RestApiModule to Dagger's Factory interface. Both get
 * and provideInstance end in proxyPurchasesApi, the only place purchasesApi runs, so its null
 * check covers every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.purchases.data.rest.PurchasesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates PurchasesApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_PurchasesApiFactory implements Factory<PurchasesApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_PurchasesApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchasesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PurchasesApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs purchasesApi
    // again, so a shared PurchasesApi would have to come from outside this class.
    return proxyPurchasesApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_PurchasesApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_PurchasesApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if purchasesApi returns null.
   */
  public static PurchasesApi proxyPurchasesApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.purchasesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
