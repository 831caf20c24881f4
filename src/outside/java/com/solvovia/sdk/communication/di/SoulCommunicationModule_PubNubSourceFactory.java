/*
 * Supplies a PubNubMessagesSource through Dagger by handing a Gson, an AuthDataStorage, a PubNub
 * client and a ChatMessageEncoder to SoulCommunicationModule.pubNubSource. The four dependencies
 * arrive as providers and are resolved only when get() runs, so building the factory triggers no
 * work. get() forwards to the static provideInstance. provideInstance resolves each provider once
 * and passes the results to proxyPubNubSource, which calls the module and rejects a null result.
 */
package com.solvovia.sdk.communication.di;

import com.google.gson.Gson;
import com.pubnub.api.PubNub;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.communication.messages.data.pubnub.ChatMessageEncoder;
import com.solvovia.sdk.communication.messages.data.pubnub.PubNubMessagesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_PubNubSourceFactory implements Factory<PubNubMessagesSource> {
  private final SoulCommunicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<PubNub> pubNubProvider;

  /**
   * The field is named after the module method's encoderDecoder parameter, and its provider yields
   * the same ChatMessageEncoder type.
   */
  private final Provider<ChatMessageEncoder> encoderDecoderProvider;

  public SoulCommunicationModule_PubNubSourceFactory(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider, Provider<ChatMessageEncoder> encoderDecoderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authStorageProvider = authStorageProvider;
    this.pubNubProvider = pubNubProvider;
    this.encoderDecoderProvider = encoderDecoderProvider;
  }

  @Override
  public PubNubMessagesSource get() {
    return provideInstance(module, gsonProvider, authStorageProvider, pubNubProvider, encoderDecoderProvider);
  }

  public static PubNubMessagesSource provideInstance(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider, Provider<ChatMessageEncoder> encoderDecoderProvider) {
    // Java evaluates these arguments left to right, so the providers are resolved in this order:
    // Gson, auth storage, PubNub, then encoder. Any provider that builds its value lazily does so
    // here, in that order.
    return proxyPubNubSource(module, gsonProvider.get(), authStorageProvider.get(), pubNubProvider.get(), encoderDecoderProvider.get());
  }

  public static SoulCommunicationModule_PubNubSourceFactory create(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<PubNub> pubNubProvider, Provider<ChatMessageEncoder> encoderDecoderProvider) {
    // create only stores the module and the four providers and resolves none of them.
    return new SoulCommunicationModule_PubNubSourceFactory(module, gsonProvider, authStorageProvider, pubNubProvider, encoderDecoderProvider);
  }

  public static PubNubMessagesSource proxyPubNubSource(SoulCommunicationModule instance,
      Gson gson, AuthDataStorage authStorage, PubNub pubNub, ChatMessageEncoder encoderDecoder) {
    // The module's result is null-checked before it is returned; a null becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.pubNubSource(gson, authStorage, pubNub, encoderDecoder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
