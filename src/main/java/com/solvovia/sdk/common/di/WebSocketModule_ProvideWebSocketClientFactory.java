/*
 * Supplies a WebSocket by taking one from socketProvider and passing it through the module's
 * provideWebSocketClient method, whose non-null return is what get hands out. The same type comes
 * in and goes out, so the result is whatever the module returns for the incoming socket.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.WebSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebSocketModule_ProvideWebSocketClientFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  private final Provider<WebSocket> socketProvider;

  public WebSocketModule_ProvideWebSocketClientFactory(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
  }

  @Override
  public WebSocket get() {
    return provideInstance(module, socketProvider);
  }

  public static WebSocket provideInstance(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    // The incoming socket is resolved first, so if socketProvider throws, provideWebSocketClient
    // never runs.
    return proxyProvideWebSocketClient(module, socketProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketClientFactory create(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    return new WebSocketModule_ProvideWebSocketClientFactory(module, socketProvider);
  }

  public static WebSocket proxyProvideWebSocketClient(WebSocketModule instance,
      WebSocket socket) {
    return Preconditions.checkNotNull(instance.provideWebSocketClient(socket), "Cannot return null from a non-@Nullable @Provides method");
  }
}
