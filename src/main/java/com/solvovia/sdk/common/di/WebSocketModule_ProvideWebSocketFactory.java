/*
 * Supplies a WebSocket by handing an OkHttpClient and a WebSocketConnectionRequestBuilder to the
 * module's provideWebSocket method. Each get resolves both providers and calls the module again,
 * and proxyProvideWebSocket turns a null result into NullPointerException.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.WebSocketConnectionRequestBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebSocketModule_ProvideWebSocketFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  /**
   * Stored unresolved, so the client is not requested until get runs.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider;

  public WebSocketModule_ProvideWebSocketFactory(WebSocketModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.requestBuilderProvider = requestBuilderProvider;
  }

  @Override
  public WebSocket get() {
    return provideInstance(module, httpClientProvider, requestBuilderProvider);
  }

  public static WebSocket provideInstance(WebSocketModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider) {
    // The HTTP client is fetched before the request builder because Java evaluates arguments left
    // to right; if the client provider throws, the builder is never requested.
    return proxyProvideWebSocket(module, httpClientProvider.get(), requestBuilderProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketFactory create(WebSocketModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider) {
    // Only stores the module and providers; nothing is resolved when the factory is created.
    return new WebSocketModule_ProvideWebSocketFactory(module, httpClientProvider, requestBuilderProvider);
  }

  public static WebSocket proxyProvideWebSocket(WebSocketModule instance, OkHttpClient httpClient,
      WebSocketConnectionRequestBuilder requestBuilder) {
    return Preconditions.checkNotNull(instance.provideWebSocket(httpClient, requestBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
