/*
 * Supplies SoulCalls objects for Dagger from a CallsRepository. On each get, the repository is
 * taken from its provider, passed to the module's soulCalls method, and checked for null before
 * being returned. Nothing is cached, so each get runs soulCalls again.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_SoulCallsFactory implements Factory<SoulCalls> {
  private final SoulCommunicationModule module;

  /**
   * The provider may itself be backed by the calls repository factory, so each get can trigger
   * that factory's full build chain.
   */
  private final Provider<CallsRepository> callsRepositoryProvider;

  public SoulCommunicationModule_SoulCallsFactory(SoulCommunicationModule module,
      Provider<CallsRepository> callsRepositoryProvider) {
    this.module = module;
    this.callsRepositoryProvider = callsRepositoryProvider;
  }

  @Override
  public SoulCalls get() {
    return provideInstance(module, callsRepositoryProvider);
  }

  public static SoulCalls provideInstance(SoulCommunicationModule module,
      Provider<CallsRepository> callsRepositoryProvider) {
    // The repository is resolved here on every call; if its provider throws, soulCalls is never
    // reached.
    return proxySoulCalls(module, callsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulCallsFactory create(SoulCommunicationModule module,
      Provider<CallsRepository> callsRepositoryProvider) {
    return new SoulCommunicationModule_SoulCallsFactory(module, callsRepositoryProvider);
  }

  public static SoulCalls proxySoulCalls(SoulCommunicationModule instance,
      CallsRepository callsRepository) {
    // Throws a NullPointerException with this message if soulCalls returns null, so get always
    // yields an object or fails.
    return Preconditions.checkNotNull(instance.soulCalls(callsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
