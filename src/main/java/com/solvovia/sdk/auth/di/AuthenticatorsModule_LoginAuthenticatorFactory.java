/*
 * Builds a Lazy<SoulAuthenticator> for login by taking seven dependencies from injected providers
 * and passing them to AuthenticatorsModule.loginAuthenticator. Callers get an instance from create
 * or the constructor and then call get, which runs through provideInstance to
 * proxyLoginAuthenticator. The static methods can also be called directly, with either providers
 * or values that are already resolved. No result is kept, so every get queries each provider again
 * and calls the module method again.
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

public final class AuthenticatorsModule_LoginAuthenticatorFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * Both API providers have the type Provider<AuthApi>, so only argument position separates the
   * unsecured one from the secured one; swapping them in the constructor or create still compiles.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_LoginAuthenticatorFactory(AuthenticatorsModule module,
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
    // Passes the stored module and providers to the static path; the returned Lazy is whatever the
    // module produces for this call, not a cached one.
    return provideInstance(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  public static Lazy<SoulAuthenticator> provideInstance(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authState, currentUser.
    // If one throws, later providers and the module method are not reached. Every dependency is
    // resolved before the Lazy exists, so only work the module places inside the Lazy is deferred.
    return proxyLoginAuthenticator(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  public static AuthenticatorsModule_LoginAuthenticatorFactory create(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // Equivalent to calling the public constructor with the same arguments.
    return new AuthenticatorsModule_LoginAuthenticatorFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  public static Lazy<SoulAuthenticator> proxyLoginAuthenticator(AuthenticatorsModule instance,
      SoulConfig soulConfig, AuthApi unsecuredApi, AuthApi securedApi,
      AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // A null from loginAuthenticator makes checkNotNull throw a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(instance.loginAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
