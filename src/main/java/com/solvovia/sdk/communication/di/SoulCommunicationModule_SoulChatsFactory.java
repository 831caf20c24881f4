/*
 * Produces SoulChats objects for Dagger from a ChatsRepository. Each get pulls a repository from
 * the provider, gives it to the module's soulChats method, and returns the non-null result. No
 * instance is kept, so every call builds again.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_SoulChatsFactory implements Factory<SoulChats> {
  private final SoulCommunicationModule module;

  /**
   * The provider is queried only inside get, so creating this factory never builds a chats
   * repository.
   */
  private final Provider<ChatsRepository> chatsRepositoryProvider;

  public SoulCommunicationModule_SoulChatsFactory(SoulCommunicationModule module,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    this.module = module;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public SoulChats get() {
    return provideInstance(module, chatsRepositoryProvider);
  }

  public static SoulChats provideInstance(SoulCommunicationModule module,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    // Resolves the repository anew per call; an exception from the provider aborts the build
    // before soulChats runs.
    return proxySoulChats(module, chatsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulChatsFactory create(SoulCommunicationModule module,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    return new SoulCommunicationModule_SoulChatsFactory(module, chatsRepositoryProvider);
  }

  public static SoulChats proxySoulChats(SoulCommunicationModule instance,
      ChatsRepository chatsRepository) {
    // A null from soulChats is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.soulChats(chatsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
