/*
 * Builds ContactsRepository objects for Dagger from a config, a contacts API and a response
 * handler. Those three providers and the module are stored untouched. When get runs, each provider
 * is queried once, in that order, and the module's contactsRepository method assembles the
 * repository from the resolved values. That repository is checked for null before it is returned.
 * Calling get twice runs the module method twice, since no result is kept.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_ContactsRepositoryFactory implements Factory<ContactsRepository> {
  /**
   * Holds the module whose contactsRepository method decides how the repository is put together.
   */
  private final SoulCommunicationModule module;

  /**
   * Only the provider is kept; the config itself is read each time get runs.
   */
  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<ContactsApi> contactsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_ContactsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ContactsApi> contactsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.contactsApiProvider = contactsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ContactsRepository get() {
    return provideInstance(module, soulConfigProvider, contactsApiProvider, responseHandlerProvider);
  }

  public static ContactsRepository provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ContactsApi> contactsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Arguments are evaluated left to right, so if the config provider throws, the contacts API
    // and handler providers are never called.
    return proxyContactsRepository(module, soulConfigProvider.get(), contactsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_ContactsRepositoryFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ContactsApi> contactsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Static alternative to the constructor; it validates nothing, so a null argument only shows
    // up when get is called.
    return new SoulCommunicationModule_ContactsRepositoryFactory(module, soulConfigProvider, contactsApiProvider, responseHandlerProvider);
  }

  public static ContactsRepository proxyContactsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, ContactsApi contactsApi, ResponseHandler responseHandler) {
    // Guards the non-nullable contract: a null repository from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.contactsRepository(soulConfig, contactsApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
