/*
 * Supplies a Lazy<SoulAuthenticator> by passing seven resolved dependencies to
 * AuthenticatorsModule.emailAuthenticatorLazy. The constructor or create stores the module and
 * providers. get calls provideInstance, which resolves every provider at once and forwards the
 * values to proxyEmailAuthenticatorLazy, where a null result is rejected. The dependencies are
 * therefore fetched when get runs, not when the returned Lazy is read; any deferral comes from the
 * Lazy the module builds. Nothing is cached, so each get resolves the providers and calls the
 * module again.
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

public final class AuthenticatorsModule_EmailAuthenticatorLazyFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * Has the same type as securedApiProvider; only parameter position separates them, so a swapped
   * pair compiles and passes the wrong API.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_EmailAuthenticatorLazyFactory(AuthenticatorsModule module,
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
    // Arguments are evaluated left to right, so the config provider is resolved first and the
    // current-user provider last. A throw from any one of them skips the ones after it and the
    // module call.
    return proxyEmailAuthenticatorLazy(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  /**
   * Builds the factory without resolving any provider.
   */
  public static AuthenticatorsModule_EmailAuthenticatorLazyFactory create(
      AuthenticatorsModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthApi> unsecuredApiProvider, Provider<AuthApi> securedApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AuthenticatorsModule_EmailAuthenticatorLazyFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  /**
   * Accepts values that are already resolved, so it can be called directly and bypass the
   * providers.
   */
  public static Lazy<SoulAuthenticator> proxyEmailAuthenticatorLazy(
      AuthenticatorsModule instance, SoulConfig soulConfig, AuthApi unsecuredApi,
      AuthApi securedApi, AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller of get never receives a null Lazy.
    return Preconditions.checkNotNull(instance.emailAuthenticatorLazy(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
