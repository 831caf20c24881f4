/*
 * Builds the WebSocket stack. A dedicated OkHttpClient logs full bodies and sends periodic pings.
 * A request builder combines config, device data, user agent and HMAC helpers, WebSocketImpl uses
 * the client together with that builder, and WebSocketClient wraps the resulting raw socket. Both
 * WebSocket bindings are told apart only by their @Named qualifiers, so consumers pick the raw
 * socket or the wrapper by name.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketClient
import com.solvovia.sdk.common.data.ws.impl.WebSocketConnectionRequestBuilder
import com.solvovia.sdk.common.data.ws.impl.WebSocketImpl

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
internal class WebSocketModule {

  companion object {
    const val WEB_SOCKET = "webSocket"
    const val WEB_SOCKET_CLIENT = "webSocketClient"

    /**
     * With this value OkHttp sends a ping frame every 15 seconds, which keeps idle connections
     * open and lets it detect a peer that stops answering.
     */
    private const val PING_INTERVAL = 15L
  }

  @Provides
  @SoulApiScope
  @Network.WebSocket
  fun httpClient(
    @Network.WebSocket loggingInterceptor: HttpLoggingInterceptor
  ): OkHttpClient {
    return OkHttpClient.Builder()
      .addInterceptor(loggingInterceptor)
      .pingInterval(PING_INTERVAL, TimeUnit.SECONDS)
      .build()
  }

  @Provides
  @SoulApiScope
  @Network.WebSocket
  fun loggingInterceptor(): HttpLoggingInterceptor {
    // BODY level logs headers and message content through WebSocketLogger.
    return HttpLoggingInterceptor(WebSocketLogger)
      .apply { level = HttpLoggingInterceptor.Level.BODY }
  }

  @Provides
  @SoulApiScope
  @Named(WEB_SOCKET)
  fun provideWebSocket(
    @Network.WebSocket httpClient: OkHttpClient,
    requestBuilder: WebSocketConnectionRequestBuilder
  ): WebSocket {
    return WebSocketImpl(httpClient, requestBuilder)
  }

  @Provides
  @SoulApiScope
  fun wsRequestBuilder(
    config: SoulConfig,
    deviceData: DeviceData,
    userAgentBuilder: UserAgentBuilder,
    hmacBuilder: HmacBuilder
  ): WebSocketConnectionRequestBuilder {
    return WebSocketConnectionRequestBuilder(
      config,
      deviceData,
      userAgentBuilder,
      hmacBuilder
    )
  }

  @Provides
  @SoulApiScope
  @Named(WEB_SOCKET_CLIENT)
  fun provideWebSocketClient(
    @Named(WEB_SOCKET) socket: WebSocket
  ): WebSocket {
    return WebSocketClient(socket)
  }
}
