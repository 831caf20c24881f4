/*
 * Supplies SoulEvents to Dagger: each get() takes an EventsRepository from its provider and passes
 * it to SoulEventsModule.soulEvents, failing with NullPointerException if the module returns null.
 */
package com.solvovia.sdk.events.di;

import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.events.domain.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulEventsModule_SoulEventsFactory implements Factory<SoulEvents> {
  private final SoulEventsModule module;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public SoulEventsModule_SoulEventsFactory(SoulEventsModule module,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.module = module;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public SoulEvents get() {
    return provideInstance(module, eventsRepositoryProvider);
  }

  public static SoulEvents provideInstance(SoulEventsModule module,
      Provider<EventsRepository> eventsRepositoryProvider) {
    // The repository provider is called on each request, so whether SoulEvents instances share one
    // repository depends on that provider's scoping.
    return proxySoulEvents(module, eventsRepositoryProvider.get());
  }

  public static SoulEventsModule_SoulEventsFactory create(SoulEventsModule module,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new SoulEventsModule_SoulEventsFactory(module, eventsRepositoryProvider);
  }

  public static SoulEvents proxySoulEvents(SoulEventsModule instance,
      EventsRepository eventsRepository) {
    // checkNotNull reports a null from soulEvents with this message rather than returning null.
    return Preconditions.checkNotNull(instance.soulEvents(eventsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
