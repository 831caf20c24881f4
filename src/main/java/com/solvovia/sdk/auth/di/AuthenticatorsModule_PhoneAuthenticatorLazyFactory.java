/*
 * Produces a Lazy<SoulAuthenticator> for phone authentication by resolving seven dependencies and
 * handing them to AuthenticatorsModule.phoneAuthenticatorLazy. The call chain is get, then
 * provideInstance, then proxyPhoneAuthenticatorLazy, and each static step can be used on its own
 * with providers or with resolved values. The factory stores only the module and the providers, so
 * each get repeats every provider lookup and the module call rather than reusing an earlier
 * result.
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

public final class AuthenticatorsModule_PhoneAuthenticatorLazyFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * This provider and securedApiProvider share the type Provider<AuthApi>, so they are told apart
   * only by position; mixing up their order in a constructor or create call is not caught when
   * compiling.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_PhoneAuthenticatorLazyFactory(AuthenticatorsModule module,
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
    // Hands the stored fields to the static path; no value from an earlier call is reused.
    return provideInstance(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  public static Lazy<SoulAuthenticator> provideInstance(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // Providers are asked in argument order, from soulConfig to currentUser, and a throwing
    // provider prevents the later ones and the module method from running. All seven values are
    // fetched immediately, so only the work phoneAuthenticatorLazy itself puts behind the Lazy is
    // postponed.
    return proxyPhoneAuthenticatorLazy(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  public static AuthenticatorsModule_PhoneAuthenticatorLazyFactory create(
      AuthenticatorsModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthApi> unsecuredApiProvider, Provider<AuthApi> securedApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // Same effect as the public constructor.
    return new AuthenticatorsModule_PhoneAuthenticatorLazyFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  public static Lazy<SoulAuthenticator> proxyPhoneAuthenticatorLazy(AuthenticatorsModule instance,
      SoulConfig soulConfig, AuthApi unsecuredApi, AuthApi securedApi,
      AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // Turns a null result from phoneAuthenticatorLazy into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.phoneAuthenticatorLazy(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
