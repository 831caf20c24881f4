/*
 * Turns an OkHttpClient.Builder and a ChatAuthInterceptor into a finished OkHttpClient through
 * NetworkModule.chatHttpClient. get() passes the stored providers to provideInstance, which
 * resolves the builder first and then the interceptor. proxyChatHttpClient makes the module call
 * and rejects a null client.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ChatHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<ChatAuthInterceptor> authInterceptorProvider;

  /**
   * The builder object obtained from builderProvider is passed to the module unchanged; this
   * factory neither copies nor resets it, so what the module does to it is what the caller sees on
   * the builder.
   */
  public NetworkModule_ChatHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider, authInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    return proxyChatHttpClient(module, builderProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_ChatHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ChatHttpClientFactory(module, builderProvider, authInterceptorProvider);
  }

  /**
   * Static with plain arguments, so a caller that already has a builder and interceptor can build
   * the client without providers; a null from chatHttpClient still throws a NullPointerException.
   */
  public static OkHttpClient proxyChatHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder, ChatAuthInterceptor authInterceptor) {
    return Preconditions.checkNotNull(
        instance.chatHttpClient(builder, authInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
