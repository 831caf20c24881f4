/*
 * Supplies a UsersRepository by resolving eight dependencies and passing them to the module's
 * usersRepository method. These are two UsersApi instances, the config, Gson, auth storage, the
 * current user provider, the auth state provider and the response handler. The two UsersApi
 * providers share one type, so only their position separates them: the first is passed as
 * unsecured and the second as secured. Providers are stored unresolved and read on every get, in
 * the order of provideInstance's arguments, and a null from the module method becomes a
 * NullPointerException.
 */
package com.solvovia.sdk.users.di;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.UsersApi;
import com.solvovia.sdk.users.domain.CurrentUserProvider;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_UsersRepositoryFactory implements Factory<UsersRepository> {
  private final SoulUsersModule module;

  /**
   * Both UsersApi fields have the same type, so the compiler cannot catch a swap; this one must
   * always reach the module's first UsersApi parameter.
   */
  private final Provider<UsersApi> unsecuredUsersApiProvider;

  /**
   * Must stay second in every argument list here; passing it where the unsecured API is expected
   * would still compile.
   */
  private final Provider<UsersApi> securedUsersApiProvider;

  private final Provider<SoulConfig> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  /**
   * Unlike the other fields this name lacks a Provider suffix, but it holds a Provider whose get
   * returns the CurrentUserProvider itself.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  /**
   * Same naming pattern as the field above: a Provider whose get yields the AuthStateProvider
   * passed to the module.
   */
  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_UsersRepositoryFactory(
      SoulUsersModule module,
      Provider<UsersApi> unsecuredUsersApiProvider,
      Provider<UsersApi> securedUsersApiProvider,
      Provider<SoulConfig> configProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<CurrentUserProvider> currentUserProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.unsecuredUsersApiProvider = unsecuredUsersApiProvider;
    this.securedUsersApiProvider = securedUsersApiProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.authStorageProvider = authStorageProvider;
    this.currentUserProvider = currentUserProvider;
    this.authStateProvider = authStateProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public UsersRepository get() {
    // Delegates with the stored fields, so the static provideInstance given the same arguments
    // behaves identically.
    return provideInstance(
        module,
        unsecuredUsersApiProvider,
        securedUsersApiProvider,
        configProvider,
        gsonProvider,
        authStorageProvider,
        currentUserProvider,
        authStateProvider,
        responseHandlerProvider);
  }

  public static UsersRepository provideInstance(
      SoulUsersModule module,
      Provider<UsersApi> unsecuredUsersApiProvider,
      Provider<UsersApi> securedUsersApiProvider,
      Provider<SoulConfig> configProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<CurrentUserProvider> currentUserProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Each provider's get is evaluated left to right; if one throws, the remaining providers are
    // not called and the module method never runs.
    return proxyUsersRepository(
        module,
        unsecuredUsersApiProvider.get(),
        securedUsersApiProvider.get(),
        configProvider.get(),
        gsonProvider.get(),
        authStorageProvider.get(),
        currentUserProvider.get(),
        authStateProvider.get(),
        responseHandlerProvider.get());
  }

  /**
   * Keeps the constructor's argument order and calls no provider, so creating the factory resolves
   * nothing.
   */
  public static SoulUsersModule_UsersRepositoryFactory create(
      SoulUsersModule module,
      Provider<UsersApi> unsecuredUsersApiProvider,
      Provider<UsersApi> securedUsersApiProvider,
      Provider<SoulConfig> configProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<CurrentUserProvider> currentUserProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulUsersModule_UsersRepositoryFactory(
        module,
        unsecuredUsersApiProvider,
        securedUsersApiProvider,
        configProvider,
        gsonProvider,
        authStorageProvider,
        currentUserProvider,
        authStateProvider,
        responseHandlerProvider);
  }

  public static UsersRepository proxyUsersRepository(
      SoulUsersModule instance,
      UsersApi unsecuredUsersApi,
      UsersApi securedUsersApi,
      SoulConfig config,
      Gson gson,
      AuthDataStorage authStorage,
      CurrentUserProvider currentUserProvider,
      AuthStateProvider authStateProvider,
      ResponseHandler responseHandler) {
    // Returns the module's result unchanged when non-null; a null result throws
    // NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance
            .usersRepository(
                unsecuredUsersApi,
                securedUsersApi,
                config,
                gson,
                authStorage,
                currentUserProvider,
                authStateProvider,
                responseHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
