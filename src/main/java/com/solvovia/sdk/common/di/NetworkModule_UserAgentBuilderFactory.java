/*
 * Supplies a UserAgentBuilder made by NetworkModule.userAgentBuilder from a SoulConfig that is
 * resolved on each get call. The path runs from get to provideInstance to proxyUserAgentBuilder,
 * which calls the module and rejects a null result.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_UserAgentBuilderFactory implements Factory<UserAgentBuilder> {
  private final NetworkModule module;

  private final Provider<SoulConfig> configProvider;

  public NetworkModule_UserAgentBuilderFactory(NetworkModule module,
      Provider<SoulConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public UserAgentBuilder get() {
    return provideInstance(module, configProvider);
  }

  public static UserAgentBuilder provideInstance(NetworkModule module,
      Provider<SoulConfig> configProvider) {
    // The config is read here, not at construction. The factory can therefore be created before
    // any SoulConfig is available, as long as one exists by the first get.
    return proxyUserAgentBuilder(module, configProvider.get());
  }

  public static NetworkModule_UserAgentBuilderFactory create(NetworkModule module,
      Provider<SoulConfig> configProvider) {
    return new NetworkModule_UserAgentBuilderFactory(module, configProvider);
  }

  public static UserAgentBuilder proxyUserAgentBuilder(NetworkModule instance, SoulConfig config) {
    return Preconditions.checkNotNull(instance.userAgentBuilder(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
