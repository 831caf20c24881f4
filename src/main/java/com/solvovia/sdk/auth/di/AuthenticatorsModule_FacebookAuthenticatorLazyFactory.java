/*
 * Supplies a Lazy<SoulAuthenticator> from AuthenticatorsModule.facebookAuthenticatorLazy. It takes
 * the same seven dependency types, in the same order, as the email and Google factories. get hands
 * the stored providers to provideInstance, which resolves all of them immediately and passes the
 * values to proxyFacebookAuthenticatorLazy, which rejects a null result. Because the providers are
 * read eagerly, only the module's Lazy can postpone building the authenticator. No value is kept
 * between calls, so repeated get calls repeat both the resolution and the module call.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.AuthApi;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatorsModule_FacebookAuthenticatorLazyFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * Shares its type with securedApiProvider, so the two are matched by position alone; swapping
   * them at a call site still compiles.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_FacebookAuthenticatorLazyFactory(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.unsecuredApiProvider = unsecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.authStorageProvider = authStorageProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStateProvider = authStateProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public Lazy<SoulAuthenticator> get() {
    return provideInstance(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  public static Lazy<SoulAuthenticator> provideInstance(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // The providers are read left to right, from the config to the current-user provider. If one
    // throws, the remaining providers are not read and the module method is not called.
    return proxyFacebookAuthenticatorLazy(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  /**
   * Only stores what it is given; no provider is touched until get runs.
   */
  public static AuthenticatorsModule_FacebookAuthenticatorLazyFactory create(
      AuthenticatorsModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthApi> unsecuredApiProvider, Provider<AuthApi> securedApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AuthenticatorsModule_FacebookAuthenticatorLazyFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  /**
   * Works on already resolved values, so it can be used without any Provider at all.
   */
  public static Lazy<SoulAuthenticator> proxyFacebookAuthenticatorLazy(
      AuthenticatorsModule instance, SoulConfig soulConfig, AuthApi unsecuredApi,
      AuthApi securedApi, AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the graph never holds a null Lazy here.
    return Preconditions.checkNotNull(instance.facebookAuthenticatorLazy(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
