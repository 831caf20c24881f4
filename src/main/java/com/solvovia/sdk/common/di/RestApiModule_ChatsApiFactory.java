/*
 * Adapts the chatsApi provider method of RestApiModule to Dagger's Factory interface. Both get and
 * provideInstance end in proxyChatsApi, the only place chatsApi runs, so its null check covers
 * every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates ChatsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_ChatsApiFactory implements Factory<ChatsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_ChatsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ChatsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs chatsApi again,
    // so a shared ChatsApi would have to come from outside this class.
    return proxyChatsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_ChatsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_ChatsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if chatsApi returns null.
   */
  public static ChatsApi proxyChatsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.chatsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
