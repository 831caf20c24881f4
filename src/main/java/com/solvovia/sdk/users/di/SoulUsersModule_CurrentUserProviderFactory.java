/*
 * Obtains a CurrentUserProvider from SoulUsersModule.currentUserProvider, which takes no
 * arguments. The factory therefore holds only the module, and get() reaches the module through
 * provideInstance and proxyCurrentUserProvider.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_CurrentUserProviderFactory implements Factory<CurrentUserProvider> {
  private final SoulUsersModule module;

  public SoulUsersModule_CurrentUserProviderFactory(SoulUsersModule module) {
    this.module = module;
  }

  @Override
  public CurrentUserProvider get() {
    return provideInstance(module);
  }

  public static CurrentUserProvider provideInstance(SoulUsersModule module) {
    // There are no providers to resolve, so every call simply reinvokes the module method.
    return proxyCurrentUserProvider(module);
  }

  public static SoulUsersModule_CurrentUserProviderFactory create(SoulUsersModule module) {
    return new SoulUsersModule_CurrentUserProviderFactory(module);
  }

  public static CurrentUserProvider proxyCurrentUserProvider(SoulUsersModule instance) {
    // Null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.currentUserProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
