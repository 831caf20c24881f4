/*
 * Supplies a SoulApplication by resolving an ApplicationRepository and a UsersRepository and
 * passing both to SoulApplicationModule.soulApplication. get runs provideInstance, which resolves
 * both providers on every call and forwards the values to proxySoulApplication, where a null
 * result is rejected.
 */
package com.solvovia.sdk.app.di;

import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.app.domain.ApplicationRepository;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulApplicationModule_SoulApplicationFactory implements Factory<SoulApplication> {
  private final SoulApplicationModule module;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulApplicationModule_SoulApplicationFactory(SoulApplicationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulApplication get() {
    return provideInstance(module, applicationRepositoryProvider, usersRepositoryProvider);
  }

  public static SoulApplication provideInstance(SoulApplicationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // The application repository is resolved before the users repository; if the first provider
    // throws, the second is never asked.
    return proxySoulApplication(module, applicationRepositoryProvider.get(), usersRepositoryProvider.get());
  }

  /**
   * Stores the module and providers without resolving anything; resolution waits for get.
   */
  public static SoulApplicationModule_SoulApplicationFactory create(
      SoulApplicationModule module, Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulApplicationModule_SoulApplicationFactory(module, applicationRepositoryProvider, usersRepositoryProvider);
  }

  public static SoulApplication proxySoulApplication(SoulApplicationModule instance,
      ApplicationRepository applicationRepository, UsersRepository usersRepository) {
    // Throws a NullPointerException carrying this message when the module returns null, instead of
    // handing null on to the graph.
    return Preconditions.checkNotNull(instance.soulApplication(applicationRepository, usersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
