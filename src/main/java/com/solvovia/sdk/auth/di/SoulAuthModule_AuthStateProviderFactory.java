/*
 * Supplies an AuthStateProvider by taking an AuthDataStorage from its provider and passing it to
 * SoulAuthModule.authStateProvider. get runs provideInstance and then proxyAuthStateProvider and
 * keeps nothing, so every get makes a fresh module call.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.domain.AuthStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulAuthModule_AuthStateProviderFactory implements Factory<AuthStateProvider> {
  private final SoulAuthModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulAuthModule_AuthStateProviderFactory(SoulAuthModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public AuthStateProvider get() {
    return provideInstance(module, authStorageProvider);
  }

  public static AuthStateProvider provideInstance(SoulAuthModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    // The storage is fetched before the module method is entered, so a storage provider that
    // throws stops the call before authStateProvider runs.
    return proxyAuthStateProvider(module, authStorageProvider.get());
  }

  public static SoulAuthModule_AuthStateProviderFactory create(SoulAuthModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    return new SoulAuthModule_AuthStateProviderFactory(module, authStorageProvider);
  }

  public static AuthStateProvider proxyAuthStateProvider(SoulAuthModule instance,
      AuthDataStorage authStorage) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.authStateProvider(authStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
