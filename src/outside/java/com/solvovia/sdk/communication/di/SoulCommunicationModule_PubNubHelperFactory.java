/*
 * Supplies a PubNubHelper by taking an AuthDataStorage, a PubNub client and a ChatMessageEncoder
 * from their providers and passing them to the module's pubNubHelper method. The instance path
 * (create, then get) and the static path (provideInstance) meet in proxyPubNubHelper. Each get()
 * resolves the three providers again and asks the module for a helper again.
 */
package com.solvovia.sdk.communication.di;

import com.pubnub.api.PubNub;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.communication.messages.data.pubnub.ChatMessageEncoder;
import com.solvovia.sdk.communication.messages.data.pubnub.PubNubHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_PubNubHelperFactory implements Factory<PubNubHelper> {
  private final SoulCommunicationModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<PubNub> pubNubProvider;

  private final Provider<ChatMessageEncoder> encoderDecoderProvider;

  /**
   * Keeps the providers unresolved, so no dependency is fetched while the factory is being wired.
   */
  public SoulCommunicationModule_PubNubHelperFactory(
      SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider,
      Provider<ChatMessageEncoder> encoderDecoderProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
    this.pubNubProvider = pubNubProvider;
    this.encoderDecoderProvider = encoderDecoderProvider;
  }

  @Override
  public PubNubHelper get() {
    return provideInstance(
        module, authStorageProvider, pubNubProvider, encoderDecoderProvider);
  }

  /**
   * Calls get() on each provider in argument order (auth storage, PubNub, encoder) before the
   * module is asked for the helper.
   */
  public static PubNubHelper provideInstance(
      SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider,
      Provider<ChatMessageEncoder> encoderDecoderProvider) {
    return proxyPubNubHelper(
        module, authStorageProvider.get(), pubNubProvider.get(), encoderDecoderProvider.get());
  }

  /**
   * Same as the constructor; nothing is resolved here.
   */
  public static SoulCommunicationModule_PubNubHelperFactory create(
      SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider,
      Provider<ChatMessageEncoder> encoderDecoderProvider) {
    return new SoulCommunicationModule_PubNubHelperFactory(
        module, authStorageProvider, pubNubProvider, encoderDecoderProvider);
  }

  public static PubNubHelper proxyPubNubHelper(
      SoulCommunicationModule instance,
      AuthDataStorage authStorage,
      PubNub pubNub,
      ChatMessageEncoder encoderDecoder) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of giving null to the caller.
    return Preconditions.checkNotNull(
        instance.pubNubHelper(authStorage, pubNub, encoderDecoder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
