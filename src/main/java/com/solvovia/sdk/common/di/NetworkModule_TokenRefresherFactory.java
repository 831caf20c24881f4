/*
 * Supplies a TokenRefresher from NetworkModule.tokenRefresher. Unlike the other factories here, it
 * hands the module the Provider of AuthenticatorProvider itself rather than a resolved value. When
 * that provider gets resolved is therefore left to the module method and whatever it returns, not
 * to get.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.domain.TokenRefresher;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_TokenRefresherFactory implements Factory<TokenRefresher> {
  private final NetworkModule module;

  private final Provider<AuthenticatorProvider> authenticatorProvider;

  public NetworkModule_TokenRefresherFactory(NetworkModule module,
      Provider<AuthenticatorProvider> authenticatorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public TokenRefresher get() {
    return provideInstance(module, authenticatorProvider);
  }

  public static TokenRefresher provideInstance(NetworkModule module,
      Provider<AuthenticatorProvider> authenticatorProvider) {
    // The provider is passed on unresolved, so building the TokenRefresher does not by itself call
    // get on the AuthenticatorProvider provider.
    return proxyTokenRefresher(module, authenticatorProvider);
  }

  public static NetworkModule_TokenRefresherFactory create(NetworkModule module,
      Provider<AuthenticatorProvider> authenticatorProvider) {
    return new NetworkModule_TokenRefresherFactory(module, authenticatorProvider);
  }

  public static TokenRefresher proxyTokenRefresher(NetworkModule instance,
      Provider<AuthenticatorProvider> authenticatorProvider) {
    return Preconditions.checkNotNull(instance.tokenRefresher(authenticatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
