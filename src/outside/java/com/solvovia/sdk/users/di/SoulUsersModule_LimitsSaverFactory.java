/*
 * Supplies a LimitsSaver to a Dagger graph: each get() takes a fresh CurrentUserProvider from its
 * provider and hands it to the module's limitsSaver method, failing if that returns null.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.common.domain.LimitsSaver;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_LimitsSaverFactory implements Factory<LimitsSaver> {
  private final SoulUsersModule module;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public SoulUsersModule_LimitsSaverFactory(SoulUsersModule module,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public LimitsSaver get() {
    // No instance is cached here, so every get() call runs the module method again and may yield a
    // new LimitsSaver.
    return provideInstance(module, currentUserProvider);
  }

  public static LimitsSaver provideInstance(SoulUsersModule module,
      Provider<CurrentUserProvider> currentUserProvider) {
    // The CurrentUserProvider is resolved only at this point, once per call.
    return proxyLimitsSaver(module, currentUserProvider.get());
  }

  public static SoulUsersModule_LimitsSaverFactory create(SoulUsersModule module,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new SoulUsersModule_LimitsSaverFactory(module, currentUserProvider);
  }

  public static LimitsSaver proxyLimitsSaver(SoulUsersModule instance,
      CurrentUserProvider currentUserProvider) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.limitsSaver(currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
