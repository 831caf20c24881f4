/*
 * Supplies the HttpLoggingInterceptor straight from the module's loggingInterceptor method, with
 * no other dependencies; get, provideInstance and proxyLoggingInterceptor each pass the call on to
 * the next.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebSocketModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final WebSocketModule module;

  public WebSocketModule_LoggingInterceptorFactory(WebSocketModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(WebSocketModule module) {
    return proxyLoggingInterceptor(module);
  }

  public static WebSocketModule_LoggingInterceptorFactory create(WebSocketModule module) {
    return new WebSocketModule_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyLoggingInterceptor(WebSocketModule instance) {
    // Throws NullPointerException with this message when loggingInterceptor returns null, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.loggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
