/*
 * Supplies ChatsRepository objects for Dagger by calling the module's chatsRepository method with
 * a config, an auth data storage, a chats API and a response handler. The factory keeps the module
 * and one provider per dependency. It resolves them only when get runs, and it does so again on
 * every call. The result passes through a null check before it is returned, so a module that
 * yields null makes get throw rather than return.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_ChatsRepositoryFactory implements Factory<ChatsRepository> {
  /**
   * Target of every build; a null stored here surfaces as a NullPointerException inside
   * proxyChatsRepository, not at construction.
   */
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * Auth storage arrives second in the module call, after the config and before the chats API,
   * which is the order proxyChatsRepository forwards.
   */
  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ChatsApi> chatsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_ChatsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ChatsApi> chatsApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.authStorageProvider = authStorageProvider;
    this.chatsApiProvider = chatsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ChatsRepository get() {
    return provideInstance(module, soulConfigProvider, authStorageProvider, chatsApiProvider, responseHandlerProvider);
  }

  public static ChatsRepository provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ChatsApi> chatsApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    // Each provider's get runs in argument order on every call, so a provider that creates a new
    // value each time yields a fresh dependency per repository.
    return proxyChatsRepository(module, soulConfigProvider.get(), authStorageProvider.get(), chatsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_ChatsRepositoryFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ChatsApi> chatsApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    // Equivalent to calling the constructor directly; it exists so callers can build the factory
    // through a static method.
    return new SoulCommunicationModule_ChatsRepositoryFactory(module, soulConfigProvider, authStorageProvider, chatsApiProvider, responseHandlerProvider);
  }

  public static ChatsRepository proxyChatsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, AuthDataStorage authStorage, ChatsApi chatsApi,
      ResponseHandler responseHandler) {
    // The message names the rule being enforced: the module method is not marked nullable, so a
    // null return is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.chatsRepository(soulConfig, authStorage, chatsApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
