/*
 * Supplies a ChatMessageEncoder through Dagger by asking SoulCommunicationModule.encoderDecoder to
 * build one from the SoulConfig that the held provider yields. get() delegates to the static
 * provideInstance. provideInstance resolves the config and then calls proxyEncoderDecoder, so
 * callers holding only the module and a config can use the static methods without a factory
 * instance.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.communication.messages.data.pubnub.ChatMessageEncoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_EncoderDecoderFactory implements Factory<ChatMessageEncoder> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  public SoulCommunicationModule_EncoderDecoderFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
  }

  @Override
  public ChatMessageEncoder get() {
    return provideInstance(module, soulConfigProvider);
  }

  public static ChatMessageEncoder provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider) {
    // The config provider is queried on every call and nothing is cached in this class, so each
    // get() asks the module again.
    return proxyEncoderDecoder(module, soulConfigProvider.get());
  }

  public static SoulCommunicationModule_EncoderDecoderFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider) {
    return new SoulCommunicationModule_EncoderDecoderFactory(module, soulConfigProvider);
  }

  public static ChatMessageEncoder proxyEncoderDecoder(SoulCommunicationModule instance,
      SoulConfig soulConfig) {
    // A null from the module fails fast with a NullPointerException carrying this message, because
    // the provides method is not declared nullable.
    return Preconditions.checkNotNull(instance.encoderDecoder(soulConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
