/*
 * Supplies a PubNub client through Dagger, built by SoulCommunicationModule.pubNub from the
 * SoulConfig its provider yields. get() goes through provideInstance, which fetches the config
 * before calling proxyPubNub. Each call therefore hands the module a freshly resolved config, and
 * this class stores no client between calls.
 */
package com.solvovia.sdk.communication.di;

import com.pubnub.api.PubNub;
import com.solvovia.sdk.SoulConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_PubNubFactory implements Factory<PubNub> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  public SoulCommunicationModule_PubNubFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
  }

  @Override
  public PubNub get() {
    return provideInstance(module, soulConfigProvider);
  }

  public static PubNub provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider) {
    // The config is resolved here rather than in the constructor, so creating the factory does no
    // work until get() runs.
    return proxyPubNub(module, soulConfigProvider.get());
  }

  public static SoulCommunicationModule_PubNubFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider) {
    return new SoulCommunicationModule_PubNubFactory(module, soulConfigProvider);
  }

  public static PubNub proxyPubNub(SoulCommunicationModule instance, SoulConfig soulConfig) {
    // A null client is turned into a NullPointerException with this message, so dependents never
    // receive null from this factory.
    return Preconditions.checkNotNull(instance.pubNub(soulConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
