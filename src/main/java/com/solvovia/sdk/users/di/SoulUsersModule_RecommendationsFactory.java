/*
 * Produces a SoulRecommendations by passing a UsersRepository from its provider to
 * SoulUsersModule.recommendations. get() flows through provideInstance to proxyRecommendations,
 * which resolves the repository for that call and then invokes the module.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_RecommendationsFactory implements Factory<SoulRecommendations> {
  private final SoulUsersModule module;

  /**
   * The only dependency is a UsersRepository, looked up each time an instance is requested.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_RecommendationsFactory(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulRecommendations get() {
    return provideInstance(module, usersRepositoryProvider);
  }

  public static SoulRecommendations provideInstance(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    return proxyRecommendations(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_RecommendationsFactory create(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_RecommendationsFactory(module, usersRepositoryProvider);
  }

  public static SoulRecommendations proxyRecommendations(SoulUsersModule instance,
      UsersRepository usersRepository) {
    // Calls recommendations on the module and throws a NullPointerException with this message if
    // it returns null.
    return Preconditions.checkNotNull(instance.recommendations(usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
