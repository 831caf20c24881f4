/*
 * Produces the SoulAuth object by resolving an AuthenticatorProvider and an AuthStateProvider and
 * passing both to SoulAuthModule.soulAuth. The call path is get, then provideInstance, then
 * proxySoulAuth. No instance is stored, so every get repeats both provider lookups and the module
 * call.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulAuthModule_SoulAuthFactory implements Factory<SoulAuth> {
  private final SoulAuthModule module;

  private final Provider<AuthenticatorProvider> authenticatorProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  public SoulAuthModule_SoulAuthFactory(SoulAuthModule module,
      Provider<AuthenticatorProvider> authenticatorProvider,
      Provider<AuthStateProvider> authStateProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.authStateProvider = authStateProvider;
  }

  @Override
  public SoulAuth get() {
    return provideInstance(module, authenticatorProvider, authStateProvider);
  }

  public static SoulAuth provideInstance(SoulAuthModule module,
      Provider<AuthenticatorProvider> authenticatorProvider,
      Provider<AuthStateProvider> authStateProvider) {
    // The authenticator provider is resolved first; if it throws, the state provider is never
    // consulted.
    return proxySoulAuth(module, authenticatorProvider.get(), authStateProvider.get());
  }

  public static SoulAuthModule_SoulAuthFactory create(SoulAuthModule module,
      Provider<AuthenticatorProvider> authenticatorProvider,
      Provider<AuthStateProvider> authStateProvider) {
    // Same result as calling the public constructor.
    return new SoulAuthModule_SoulAuthFactory(module, authenticatorProvider, authStateProvider);
  }

  public static SoulAuth proxySoulAuth(SoulAuthModule instance,
      AuthenticatorProvider authenticatorProvider, AuthStateProvider authStateProvider) {
    // A null from soulAuth stops here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.soulAuth(authenticatorProvider, authStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
