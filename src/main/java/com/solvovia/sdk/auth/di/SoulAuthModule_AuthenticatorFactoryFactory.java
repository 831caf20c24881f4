/*
 * Builds an AuthenticatorProvider from a map of lazily wrapped authenticators keyed by
 * CredentialsType, plus an AuthStateProvider, through SoulAuthModule.authenticatorFactory. get
 * goes through provideInstance to proxyAuthenticatorFactory, and the static entry points take
 * either providers or resolved values. Nothing is cached, so each get fetches the map and the
 * state provider again and calls the module again.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.auth.domain.model.CredentialsType;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SoulAuthModule_AuthenticatorFactoryFactory implements Factory<AuthenticatorProvider> {
  private final SoulAuthModule module;

  /**
   * Each value in the map is a Lazy, and this factory never calls get on any of them, so obtaining
   * the map here does not itself require any SoulAuthenticator to be built.
   */
  private final Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  public SoulAuthModule_AuthenticatorFactoryFactory(SoulAuthModule module,
      Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider,
      Provider<AuthStateProvider> authStateProvider) {
    this.module = module;
    this.authenticatorsProvider = authenticatorsProvider;
    this.authStateProvider = authStateProvider;
  }

  @Override
  public AuthenticatorProvider get() {
    return provideInstance(module, authenticatorsProvider, authStateProvider);
  }

  public static AuthenticatorProvider provideInstance(SoulAuthModule module,
      Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider,
      Provider<AuthStateProvider> authStateProvider) {
    // The map is resolved before the state provider, and both are passed on unchanged.
    return proxyAuthenticatorFactory(module, authenticatorsProvider.get(), authStateProvider.get());
  }

  public static SoulAuthModule_AuthenticatorFactoryFactory create(SoulAuthModule module,
      Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider,
      Provider<AuthStateProvider> authStateProvider) {
    // Equivalent to the public constructor.
    return new SoulAuthModule_AuthenticatorFactoryFactory(module, authenticatorsProvider, authStateProvider);
  }

  public static AuthenticatorProvider proxyAuthenticatorFactory(SoulAuthModule instance,
      Map<CredentialsType, Lazy<SoulAuthenticator>> authenticators,
      AuthStateProvider authStateProvider) {
    // A null from authenticatorFactory ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.authenticatorFactory(authenticators, authStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
