/*
 * Supplies MessageCreator objects for Dagger from an auth data storage. Each get call takes the
 * storage from the provider, calls the module's messageCreator method with it, and returns the
 * result after a null check. No value is cached, so repeated get calls repeat the build.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_MessageCreatorFactory implements Factory<MessageCreator> {
  private final SoulCommunicationModule module;

  /**
   * Kept as a provider so the storage is looked up only when a creator is built, once per get.
   */
  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulCommunicationModule_MessageCreatorFactory(SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public MessageCreator get() {
    return provideInstance(module, authStorageProvider);
  }

  public static MessageCreator provideInstance(SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    // Resolves the storage right before the module call; an exception from the provider propagates
    // out of get unchanged.
    return proxyMessageCreator(module, authStorageProvider.get());
  }

  public static SoulCommunicationModule_MessageCreatorFactory create(SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    return new SoulCommunicationModule_MessageCreatorFactory(module, authStorageProvider);
  }

  public static MessageCreator proxyMessageCreator(SoulCommunicationModule instance,
      AuthDataStorage authStorage) {
    // A null creator from the module makes this throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.messageCreator(authStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
