/*
 * Supplies a UserPatcher by resolving one UsersRepository from its provider and passing it to the
 * module's userPatcher method, failing fast if that method returns null. Nothing is resolved when
 * the factory is created; each get resolves the repository and builds again.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_UserPatcherFactory implements Factory<UserPatcher> {
  private final SoulUsersModule module;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_UserPatcherFactory(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UserPatcher get() {
    return provideInstance(module, usersRepositoryProvider);
  }

  public static UserPatcher provideInstance(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    // The repository is fetched here on every call, not in the constructor, so a provider that
    // returns fresh objects yields a fresh dependency each time.
    return proxyUserPatcher(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_UserPatcherFactory create(
      SoulUsersModule module, Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_UserPatcherFactory(module, usersRepositoryProvider);
  }

  public static UserPatcher proxyUserPatcher(
      SoulUsersModule instance, UsersRepository usersRepository) {
    // Throws NullPointerException with this message instead of returning a null patcher.
    return Preconditions.checkNotNull(
        instance.userPatcher(usersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
