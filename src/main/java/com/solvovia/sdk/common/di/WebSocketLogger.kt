/*
 * Sends OkHttp's WebSocket log lines to SoulLogger under the "WS" tag.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.common.domain.SoulLogger

import okhttp3.logging.HttpLoggingInterceptor

internal object WebSocketLogger : HttpLoggingInterceptor.Logger {

  override fun log(message: String) {
    SoulLogger.d("WS", message)
  }
}
