/*
 * Supplies SoulContacts to Dagger: each get() takes a ContactsRepository from its provider and
 * passes it to SoulCommunicationModule.soulContacts, rejecting a null result.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_SoulContactsFactory implements Factory<SoulContacts> {
  private final SoulCommunicationModule module;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public SoulCommunicationModule_SoulContactsFactory(SoulCommunicationModule module,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.module = module;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public SoulContacts get() {
    return provideInstance(module, contactsRepositoryProvider);
  }

  public static SoulContacts provideInstance(SoulCommunicationModule module,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    // The repository provider is asked anew on every call, so whether it hands back a shared
    // repository depends on that provider.
    return proxySoulContacts(module, contactsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulContactsFactory create(SoulCommunicationModule module,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    // Static entry point that wraps the module and provider without resolving anything yet.
    return new SoulCommunicationModule_SoulContactsFactory(module, contactsRepositoryProvider);
  }

  public static SoulContacts proxySoulContacts(SoulCommunicationModule instance,
      ContactsRepository contactsRepository) {
    // checkNotNull turns a null from soulContacts into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.soulContacts(contactsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
