/*
 * Supplies a UserAgentInterceptor built by NetworkModule.userAgentInterceptor from a
 * UserAgentBuilder and DeviceData. Each get resolves the user agent builder provider first and the
 * device data provider second. It then calls the module through proxyUserAgentInterceptor, which
 * throws a NullPointerException with a fixed message if the module returns null. Nothing is
 * cached, so each get yields whatever a fresh module call returns.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final NetworkModule module;

  /**
   * Its value type matches what the user agent builder factory in this package supplies. Which
   * provider is actually passed in is decided by whoever calls create or the constructor.
   */
  private final Provider<UserAgentBuilder> userAgentBuilderProvider;

  private final Provider<DeviceData> deviceDataProvider;

  public NetworkModule_UserAgentInterceptorFactory(NetworkModule module,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<DeviceData> deviceDataProvider) {
    this.module = module;
    this.userAgentBuilderProvider = userAgentBuilderProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return provideInstance(module, userAgentBuilderProvider, deviceDataProvider);
  }

  public static UserAgentInterceptor provideInstance(NetworkModule module,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<DeviceData> deviceDataProvider) {
    return proxyUserAgentInterceptor(module, userAgentBuilderProvider.get(), deviceDataProvider.get());
  }

  public static NetworkModule_UserAgentInterceptorFactory create(NetworkModule module,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<DeviceData> deviceDataProvider) {
    return new NetworkModule_UserAgentInterceptorFactory(module, userAgentBuilderProvider, deviceDataProvider);
  }

  public static UserAgentInterceptor proxyUserAgentInterceptor(NetworkModule instance,
      UserAgentBuilder userAgentBuilder, DeviceData deviceData) {
    return Preconditions.checkNotNull(instance.userAgentInterceptor(userAgentBuilder, deviceData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
