/*
 * Supplies an ApplicationRepository to a Dagger graph by delegating to
 * SoulApplicationModule.applicationRepository. The constructor or create stores the module and six
 * providers. get passes them to provideInstance, which resolves each provider and hands the values
 * to proxyApplicationRepository; that method calls the module and rejects a null result. Nothing
 * is cached here, so every get call resolves the providers and calls the module method again.
 */
package com.solvovia.sdk.app.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.app.data.rest.AppApi;
import com.solvovia.sdk.app.domain.ApplicationRepository;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulApplicationModule_ApplicationRepositoryFactory implements Factory<ApplicationRepository> {
  private final SoulApplicationModule module;

  /**
   * Has the same type as securedAppApiProvider, so only argument position tells the two apart;
   * swapping them in a call still compiles but wires the wrong API into the repository.
   */
  private final Provider<AppApi> unsecuredAppApiProvider;

  private final Provider<AppApi> securedAppApiProvider;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulApplicationModule_ApplicationRepositoryFactory(SoulApplicationModule module,
      Provider<AppApi> unsecuredAppApiProvider, Provider<AppApi> securedAppApiProvider,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.unsecuredAppApiProvider = unsecuredAppApiProvider;
    this.securedAppApiProvider = securedAppApiProvider;
    this.soulConfigProvider = soulConfigProvider;
    this.authStorageProvider = authStorageProvider;
    this.authStateProvider = authStateProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ApplicationRepository get() {
    return provideInstance(module, unsecuredAppApiProvider, securedAppApiProvider, soulConfigProvider, authStorageProvider, authStateProvider, responseHandlerProvider);
  }

  public static ApplicationRepository provideInstance(SoulApplicationModule module,
      Provider<AppApi> unsecuredAppApiProvider, Provider<AppApi> securedAppApiProvider,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Java evaluates these arguments left to right, so the unsecured API is resolved first and the
    // response handler last. A provider that throws stops the later providers and the module
    // method from running.
    return proxyApplicationRepository(module, unsecuredAppApiProvider.get(), securedAppApiProvider.get(), soulConfigProvider.get(), authStorageProvider.get(), authStateProvider.get(), responseHandlerProvider.get());
  }

  /**
   * Only wraps the module and providers; no provider is resolved until get is called on the
   * returned factory.
   */
  public static SoulApplicationModule_ApplicationRepositoryFactory create(
      SoulApplicationModule module, Provider<AppApi> unsecuredAppApiProvider,
      Provider<AppApi> securedAppApiProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulApplicationModule_ApplicationRepositoryFactory(module, unsecuredAppApiProvider, securedAppApiProvider, soulConfigProvider, authStorageProvider, authStateProvider, responseHandlerProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called directly without going through any
   * Provider.
   */
  public static ApplicationRepository proxyApplicationRepository(SoulApplicationModule instance,
      AppApi unsecuredAppApi, AppApi securedAppApi, SoulConfig soulConfig,
      AuthDataStorage authStorage, AuthStateProvider authStateProvider,
      ResponseHandler responseHandler) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null repository.
    return Preconditions.checkNotNull(instance.applicationRepository(unsecuredAppApi, securedAppApi, soulConfig, authStorage, authStateProvider, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
