/*
 * Supplies the WebSocketConnectionRequestBuilder by gathering the SDK configuration, device data,
 * a user agent builder and an HMAC builder from their providers and passing them to the module's
 * wsRequestBuilder method. The injector creates the factory through create with the providers
 * still unresolved. Each later get resolves all four and calls the module again, with nothing
 * cached here. A null return from the module becomes a NullPointerException.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.common.data.ws.impl.WebSocketConnectionRequestBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebSocketModule_WsRequestBuilderFactory implements Factory<WebSocketConnectionRequestBuilder> {
  private final WebSocketModule module;

  /**
   * Providers rather than values, so building this factory does not require the config or the
   * other inputs to exist yet.
   */
  private final Provider<SoulConfig> configProvider;

  private final Provider<DeviceData> deviceDataProvider;

  private final Provider<UserAgentBuilder> userAgentBuilderProvider;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  public WebSocketModule_WsRequestBuilderFactory(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<DeviceData> deviceDataProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.userAgentBuilderProvider = userAgentBuilderProvider;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public WebSocketConnectionRequestBuilder get() {
    return provideInstance(module, configProvider, deviceDataProvider, userAgentBuilderProvider, hmacBuilderProvider);
  }

  public static WebSocketConnectionRequestBuilder provideInstance(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<DeviceData> deviceDataProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<HmacBuilder> hmacBuilderProvider) {
    // Providers are asked in the order config, device data, user agent builder, HMAC builder; an
    // exception from one skips the rest and the module call.
    return proxyWsRequestBuilder(module, configProvider.get(), deviceDataProvider.get(), userAgentBuilderProvider.get(), hmacBuilderProvider.get());
  }

  public static WebSocketModule_WsRequestBuilderFactory create(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<DeviceData> deviceDataProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<HmacBuilder> hmacBuilderProvider) {
    return new WebSocketModule_WsRequestBuilderFactory(module, configProvider, deviceDataProvider, userAgentBuilderProvider, hmacBuilderProvider);
  }

  public static WebSocketConnectionRequestBuilder proxyWsRequestBuilder(WebSocketModule instance,
      SoulConfig config, DeviceData deviceData, UserAgentBuilder userAgentBuilder,
      HmacBuilder hmacBuilder) {
    // This message is what the NullPointerException carries when wsRequestBuilder returns null.
    return Preconditions.checkNotNull(instance.wsRequestBuilder(config, deviceData, userAgentBuilder, hmacBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
