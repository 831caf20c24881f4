/*
 * Obtains a PurchasesRepository from SoulPurchasesModule.purchasesRepository, feeding it a
 * SoulConfig, a PurchasesApi and a ResponseHandler taken from three providers. get() hands off to
 * the static provideInstance, which resolves each provider and passes the values to
 * proxyPurchasesRepository. proxyPurchasesRepository is the one place that calls the module and
 * turns a null result into an error. The static create and proxy methods let callers build the
 * factory, or the repository itself, without going through an instance.
 */
package com.solvovia.sdk.purchases.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.purchases.data.rest.PurchasesApi;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulPurchasesModule_PurchasesRepositoryFactory implements Factory<PurchasesRepository> {
  private final SoulPurchasesModule module;

  /**
   * Asked for a value on every get(), so any caching or sharing of SoulConfig happens inside the
   * provider, not in this class.
   */
  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<PurchasesApi> purchasesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulPurchasesModule_PurchasesRepositoryFactory(SoulPurchasesModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<PurchasesApi> purchasesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.purchasesApiProvider = purchasesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public PurchasesRepository get() {
    return provideInstance(module, soulConfigProvider, purchasesApiProvider, responseHandlerProvider);
  }

  public static PurchasesRepository provideInstance(SoulPurchasesModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<PurchasesApi> purchasesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Arguments are evaluated left to right, so config is resolved before the API and then the
    // handler; if any provider throws, the module method is never reached.
    return proxyPurchasesRepository(module, soulConfigProvider.get(), purchasesApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulPurchasesModule_PurchasesRepositoryFactory create(SoulPurchasesModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<PurchasesApi> purchasesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulPurchasesModule_PurchasesRepositoryFactory(module, soulConfigProvider, purchasesApiProvider, responseHandlerProvider);
  }

  public static PurchasesRepository proxyPurchasesRepository(SoulPurchasesModule instance,
      SoulConfig soulConfig, PurchasesApi purchasesApi, ResponseHandler responseHandler) {
    // A null from the module method becomes a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.purchasesRepository(soulConfig, purchasesApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
