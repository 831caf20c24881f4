/*
 * Supplies SoulMessages to Dagger by combining a MessageCreator and a MessagesRepository through
 * SoulCommunicationModule.soulMessages. get() forwards to provideInstance, which resolves both
 * providers and calls proxySoulMessages, where a null from the module is rejected. No instance is
 * cached here, so each get() runs the module method again.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulMessages;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_SoulMessagesFactory implements Factory<SoulMessages> {
  private final SoulCommunicationModule module;

  private final Provider<MessageCreator> messageCreatorProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * Keeps the module and both providers as given; nothing is resolved until get().
   */
  public SoulCommunicationModule_SoulMessagesFactory(SoulCommunicationModule module,
      Provider<MessageCreator> messageCreatorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.module = module;
    this.messageCreatorProvider = messageCreatorProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public SoulMessages get() {
    return provideInstance(module, messageCreatorProvider, messagesRepositoryProvider);
  }

  public static SoulMessages provideInstance(SoulCommunicationModule module,
      Provider<MessageCreator> messageCreatorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    // The creator is fetched before the repository because Java evaluates arguments left to right;
    // a provider that throws stops the call before the module method runs.
    return proxySoulMessages(module, messageCreatorProvider.get(), messagesRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulMessagesFactory create(SoulCommunicationModule module,
      Provider<MessageCreator> messageCreatorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new SoulCommunicationModule_SoulMessagesFactory(module, messageCreatorProvider, messagesRepositoryProvider);
  }

  public static SoulMessages proxySoulMessages(SoulCommunicationModule instance,
      MessageCreator messageCreator, MessagesRepository messagesRepository) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.soulMessages(messageCreator, messagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
