/*
 * Produces ConnectionRestorer objects for Dagger from a single WebSocket dependency. Each get call
 * fetches a WebSocket from the stored provider, calls the module's connectionRestorer method with
 * it, and returns the result only if it is not null. Nothing is cached between calls.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.ConnectionRestorer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_ConnectionRestorerFactory implements Factory<ConnectionRestorer> {
  private final SoulCommunicationModule module;

  private final Provider<WebSocket> webSocketProvider;

  public SoulCommunicationModule_ConnectionRestorerFactory(SoulCommunicationModule module,
      Provider<WebSocket> webSocketProvider) {
    this.module = module;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public ConnectionRestorer get() {
    return provideInstance(module, webSocketProvider);
  }

  public static ConnectionRestorer provideInstance(SoulCommunicationModule module,
      Provider<WebSocket> webSocketProvider) {
    // The WebSocket is fetched from its provider at this point on every call, not when the factory
    // is built.
    return proxyConnectionRestorer(module, webSocketProvider.get());
  }

  public static SoulCommunicationModule_ConnectionRestorerFactory create(SoulCommunicationModule module,
      Provider<WebSocket> webSocketProvider) {
    return new SoulCommunicationModule_ConnectionRestorerFactory(module, webSocketProvider);
  }

  public static ConnectionRestorer proxyConnectionRestorer(SoulCommunicationModule instance,
      WebSocket webSocket) {
    // A null from connectionRestorer is rejected with a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.connectionRestorer(webSocket), "Cannot return null from a non-@Nullable @Provides method");
  }
}
