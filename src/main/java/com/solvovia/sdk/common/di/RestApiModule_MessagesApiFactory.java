/*
 * Adapts the messagesApi provider method of RestApiModule to Dagger's Factory interface. Both get
 * and provideInstance end in proxyMessagesApi, the only place messagesApi runs, so its null check
 * covers every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates MessagesApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_MessagesApiFactory implements Factory<MessagesApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_MessagesApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessagesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MessagesApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs messagesApi
    // again, so a shared MessagesApi would have to come from outside this class.
    return proxyMessagesApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_MessagesApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_MessagesApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if messagesApi returns null.
   */
  public static MessagesApi proxyMessagesApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.messagesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
