/*
 * Yields a ChatAuthInterceptor, which, unlike the AuthInterceptor factory beside it, needs the
 * SoulConfig as well as an HmacBuilder. Control runs from get() to provideInstance, which resolves
 * both providers, and on to proxyChatAuthInterceptor, which calls the module's
 * chatAuthInterceptor. The factory holds no result, so every get() repeats the whole path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ChatAuthInterceptorFactory implements Factory<ChatAuthInterceptor> {
  private final NetworkModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  public NetworkModule_ChatAuthInterceptorFactory(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public ChatAuthInterceptor get() {
    return provideInstance(module, soulConfigProvider, hmacBuilderProvider);
  }

  public static ChatAuthInterceptor provideInstance(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<HmacBuilder> hmacBuilderProvider) {
    // Arguments are evaluated left to right: the SoulConfig provider is asked before the
    // HmacBuilder provider, and an exception from the first stops the second from running.
    return proxyChatAuthInterceptor(module, soulConfigProvider.get(), hmacBuilderProvider.get());
  }

  public static NetworkModule_ChatAuthInterceptorFactory create(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<HmacBuilder> hmacBuilderProvider) {
    return new NetworkModule_ChatAuthInterceptorFactory(module, soulConfigProvider, hmacBuilderProvider);
  }

  public static ChatAuthInterceptor proxyChatAuthInterceptor(NetworkModule instance,
      SoulConfig soulConfig, HmacBuilder hmacBuilder) {
    // A null from chatAuthInterceptor becomes a NullPointerException with the message below rather
    // than a null handed on.
    return Preconditions.checkNotNull(
        instance.chatAuthInterceptor(soulConfig, hmacBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
