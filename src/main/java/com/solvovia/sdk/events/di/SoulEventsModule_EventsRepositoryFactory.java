/*
 * Supplies EventsRepository to Dagger by gathering an EventsApi, a ResponseHandler,
 * AuthDataStorage and the SoulConfig and passing them to SoulEventsModule.eventsRepository. get()
 * delegates to provideInstance, which resolves the four providers; proxyEventsRepository then
 * calls the module and rejects a null result. Because no instance is kept here, every get() asks
 * the module for a repository again.
 */
package com.solvovia.sdk.events.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.events.data.rest.EventsApi;
import com.solvovia.sdk.events.domain.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulEventsModule_EventsRepositoryFactory implements Factory<EventsRepository> {
  private final SoulEventsModule module;

  private final Provider<EventsApi> eventsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<SoulConfig> configProvider;

  /**
   * Stores the module and the four providers without calling any of them.
   */
  public SoulEventsModule_EventsRepositoryFactory(SoulEventsModule module,
      Provider<EventsApi> eventsApiProvider, Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<SoulConfig> configProvider) {
    this.module = module;
    this.eventsApiProvider = eventsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStorageProvider = authStorageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public EventsRepository get() {
    return provideInstance(module, eventsApiProvider, responseHandlerProvider, authStorageProvider, configProvider);
  }

  public static EventsRepository provideInstance(SoulEventsModule module,
      Provider<EventsApi> eventsApiProvider, Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<SoulConfig> configProvider) {
    // The four providers are resolved in argument order, events API first and config last; if any
    // throws, the module method is never reached.
    return proxyEventsRepository(module, eventsApiProvider.get(), responseHandlerProvider.get(), authStorageProvider.get(), configProvider.get());
  }

  public static SoulEventsModule_EventsRepositoryFactory create(SoulEventsModule module,
      Provider<EventsApi> eventsApiProvider, Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<SoulConfig> configProvider) {
    // Builds a factory over the same module and providers; nothing is resolved until get().
    return new SoulEventsModule_EventsRepositoryFactory(module, eventsApiProvider, responseHandlerProvider, authStorageProvider, configProvider);
  }

  public static EventsRepository proxyEventsRepository(SoulEventsModule instance,
      EventsApi eventsApi, ResponseHandler responseHandler, AuthDataStorage authStorage,
      SoulConfig config) {
    // A null repository from the module causes checkNotNull to throw NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.eventsRepository(eventsApi, responseHandler, authStorage, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
