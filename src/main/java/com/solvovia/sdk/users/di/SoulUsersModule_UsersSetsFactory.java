/*
 * Supplies a SoulUsersSets by resolving one UsersRepository from its provider and passing it to
 * the module's usersSets method, failing fast if that method returns null. Nothing is resolved
 * when the factory is created; each get resolves the repository and builds again.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_UsersSetsFactory implements Factory<SoulUsersSets> {
  private final SoulUsersModule module;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_UsersSetsFactory(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulUsersSets get() {
    return provideInstance(module, usersRepositoryProvider);
  }

  public static SoulUsersSets provideInstance(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    // The repository is fetched here on every call, not in the constructor, so whatever the
    // provider returns at call time is what the module receives.
    return proxyUsersSets(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_UsersSetsFactory create(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_UsersSetsFactory(module, usersRepositoryProvider);
  }

  public static SoulUsersSets proxyUsersSets(
      SoulUsersModule instance, UsersRepository usersRepository) {
    // Throws NullPointerException with this message instead of returning a null SoulUsersSets.
    return Preconditions.checkNotNull(
        instance.usersSets(usersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
