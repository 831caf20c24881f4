/*
 * Adapts the eventsApi provider method of RestApiModule to Dagger's Factory interface. Both get
 * and provideInstance end in proxyEventsApi, the only place eventsApi runs, so its null check
 * covers every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.events.data.rest.EventsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates EventsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_EventsApiFactory implements Factory<EventsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_EventsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static EventsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs eventsApi again,
    // so a shared EventsApi would have to come from outside this class.
    return proxyEventsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_EventsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_EventsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if eventsApi returns null.
   */
  public static EventsApi proxyEventsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.eventsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
