/*
 * Builds the SoulCommunication object for Dagger by pulling contacts, chats, messages and calls
 * from their providers and handing them to SoulCommunicationModule.soulCommunication. get()
 * delegates to provideInstance, which resolves each provider and then calls
 * proxySoulCommunication, where the module's result is checked for null. The factory stores no
 * result, so whether calls share one SoulCommunication depends on how the providers and the
 * surrounding component are scoped.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.SoulMessages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_SoulCommunicationFactory implements Factory<SoulCommunication> {
  private final SoulCommunicationModule module;

  private final Provider<SoulContacts> contactsProvider;

  private final Provider<SoulChats> chatsProvider;

  private final Provider<SoulMessages> messagesProvider;

  private final Provider<SoulCalls> callsProvider;

  /**
   * Only stores the references; no provider is called here, so dependencies are resolved at each
   * get() rather than at construction.
   */
  public SoulCommunicationModule_SoulCommunicationFactory(SoulCommunicationModule module,
      Provider<SoulContacts> contactsProvider, Provider<SoulChats> chatsProvider,
      Provider<SoulMessages> messagesProvider, Provider<SoulCalls> callsProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
    this.chatsProvider = chatsProvider;
    this.messagesProvider = messagesProvider;
    this.callsProvider = callsProvider;
  }

  @Override
  public SoulCommunication get() {
    return provideInstance(module, contactsProvider, chatsProvider, messagesProvider, callsProvider);
  }

  public static SoulCommunication provideInstance(SoulCommunicationModule module,
      Provider<SoulContacts> contactsProvider, Provider<SoulChats> chatsProvider,
      Provider<SoulMessages> messagesProvider, Provider<SoulCalls> callsProvider) {
    // Java evaluates arguments left to right, so contacts, chats, messages and calls are obtained
    // in that order before the module method runs, and an exception from any provider stops the
    // call there.
    return proxySoulCommunication(module, contactsProvider.get(), chatsProvider.get(), messagesProvider.get(), callsProvider.get());
  }

  public static SoulCommunicationModule_SoulCommunicationFactory create(SoulCommunicationModule module,
      Provider<SoulContacts> contactsProvider, Provider<SoulChats> chatsProvider,
      Provider<SoulMessages> messagesProvider, Provider<SoulCalls> callsProvider) {
    return new SoulCommunicationModule_SoulCommunicationFactory(module, contactsProvider, chatsProvider, messagesProvider, callsProvider);
  }

  public static SoulCommunication proxySoulCommunication(SoulCommunicationModule instance,
      SoulContacts contacts, SoulChats chats, SoulMessages messages, SoulCalls calls) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message instead of passing null to the caller.
    return Preconditions.checkNotNull(instance.soulCommunication(contacts, chats, messages, calls), "Cannot return null from a non-@Nullable @Provides method");
  }
}
