/*
 * Supplies a Lazy<SoulAuthenticator> from AuthenticatorsModule.googleAuthenticatorLazy, using the
 * same dependency list and order as the email and Facebook factories. create or the constructor
 * keeps the module and seven providers. get sends them through provideInstance, which resolves
 * each one at that moment and calls proxyGoogleAuthenticatorLazy, where a null result is turned
 * into an exception. Any laziness in building the authenticator comes from the Lazy the module
 * returns, because this class reads its providers eagerly. Results are not cached, so every get
 * call resolves the providers and calls the module again.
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

public final class AuthenticatorsModule_GoogleAuthenticatorLazyFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * Of the same type as securedApiProvider; they differ only by position, so a swapped order
   * compiles and wires the wrong API.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_GoogleAuthenticatorLazyFactory(AuthenticatorsModule module,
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
    // Evaluation runs left to right, from the config provider to the current-user provider. A
    // provider that throws leaves the later ones unread and the module method uncalled.
    return proxyGoogleAuthenticatorLazy(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static AuthenticatorsModule_GoogleAuthenticatorLazyFactory create(
      AuthenticatorsModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthApi> unsecuredApiProvider, Provider<AuthApi> securedApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AuthenticatorsModule_GoogleAuthenticatorLazyFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  /**
   * Takes resolved values directly, so it can be called without going through providers.
   */
  public static Lazy<SoulAuthenticator> proxyGoogleAuthenticatorLazy(
      AuthenticatorsModule instance, SoulConfig soulConfig, AuthApi unsecuredApi,
      AuthApi securedApi, AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // checkNotNull raises a NullPointerException with this message when the module returns null,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.googleAuthenticatorLazy(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
