/*
 * Produces a SoulReactions by passing a ReactionsRepository from its provider into
 * SoulReactionsModule.soulReactions. get() goes through provideInstance and proxySoulReactions,
 * resolving the repository once per call before invoking the module.
 */
package com.solvovia.sdk.reactions.di;

import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulReactionsModule_SoulReactionsFactory implements Factory<SoulReactions> {
  private final SoulReactionsModule module;

  private final Provider<ReactionsRepository> reactionsRepositoryProvider;

  public SoulReactionsModule_SoulReactionsFactory(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    this.module = module;
    this.reactionsRepositoryProvider = reactionsRepositoryProvider;
  }

  @Override
  public SoulReactions get() {
    return provideInstance(module, reactionsRepositoryProvider);
  }

  public static SoulReactions provideInstance(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    // A fresh provider lookup happens on every call, so reuse of the repository across
    // SoulReactions instances is decided by the provider.
    return proxySoulReactions(module, reactionsRepositoryProvider.get());
  }

  public static SoulReactionsModule_SoulReactionsFactory create(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    return new SoulReactionsModule_SoulReactionsFactory(module, reactionsRepositoryProvider);
  }

  public static SoulReactions proxySoulReactions(SoulReactionsModule instance,
      ReactionsRepository reactionsRepository) {
    // Converts a null from soulReactions into a NullPointerException with this message, keeping
    // the result of get() non-null.
    return Preconditions.checkNotNull(instance.soulReactions(reactionsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
