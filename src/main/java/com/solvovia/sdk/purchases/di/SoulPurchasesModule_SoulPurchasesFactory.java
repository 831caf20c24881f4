/*
 * Produces a SoulPurchases by handing the PurchasesRepository from its provider to
 * SoulPurchasesModule.soulPurchases. Each get() runs through provideInstance to
 * proxySoulPurchases, which resolves the repository once per call and then calls the module
 * method.
 */
package com.solvovia.sdk.purchases.di;

import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulPurchasesModule_SoulPurchasesFactory implements Factory<SoulPurchases> {
  private final SoulPurchasesModule module;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  public SoulPurchasesModule_SoulPurchasesFactory(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    this.module = module;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
  }

  @Override
  public SoulPurchases get() {
    return provideInstance(module, purchasesRepositoryProvider);
  }

  public static SoulPurchases provideInstance(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    // The repository is fetched on every call. Whether two SoulPurchases share one repository
    // depends entirely on what this provider returns.
    return proxySoulPurchases(module, purchasesRepositoryProvider.get());
  }

  public static SoulPurchasesModule_SoulPurchasesFactory create(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    return new SoulPurchasesModule_SoulPurchasesFactory(module, purchasesRepositoryProvider);
  }

  public static SoulPurchases proxySoulPurchases(SoulPurchasesModule instance,
      PurchasesRepository purchasesRepository) {
    // A null from soulPurchases is rejected with a NullPointerException carrying this message, so
    // callers can rely on a non-null result.
    return Preconditions.checkNotNull(instance.soulPurchases(purchasesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
