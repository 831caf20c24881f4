/*
 * Supplies the WSMessagesSource to Dagger from five dependencies: a Gson instance,
 * AuthDataStorage, a WebSocket, a ConnectionRestorer and a HistoryRetriever. get() passes all five
 * providers to provideInstance, which resolves each of them and hands the values to
 * proxyWsMessagesSource; that method calls SoulCommunicationModule.wsMessagesSource and rejects a
 * null result. The factory keeps no instance, so whether repeated get() calls share a
 * WSMessagesSource or a WebSocket depends on how the providers and component are scoped.
 */
package com.solvovia.sdk.communication.di;

import com.google.gson.Gson;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.ConnectionRestorer;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_WsMessagesSourceFactory implements Factory<WSMessagesSource> {
  private final SoulCommunicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<WebSocket> webSocketProvider;

  private final Provider<ConnectionRestorer> connectionRestorerProvider;

  private final Provider<HistoryRetriever> historyRetrieverProvider;

  /**
   * Only stores the module and the five providers; construction touches none of the dependencies.
   */
  public SoulCommunicationModule_WsMessagesSourceFactory(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider,
      Provider<HistoryRetriever> historyRetrieverProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authStorageProvider = authStorageProvider;
    this.webSocketProvider = webSocketProvider;
    this.connectionRestorerProvider = connectionRestorerProvider;
    this.historyRetrieverProvider = historyRetrieverProvider;
  }

  @Override
  public WSMessagesSource get() {
    return provideInstance(module, gsonProvider, authStorageProvider, webSocketProvider, connectionRestorerProvider, historyRetrieverProvider);
  }

  public static WSMessagesSource provideInstance(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider,
      Provider<HistoryRetriever> historyRetrieverProvider) {
    // Providers are called left to right, in the order Gson, auth storage, web socket, connection
    // restorer and history retriever, and an exception from any of them ends the call before
    // wsMessagesSource runs.
    return proxyWsMessagesSource(module, gsonProvider.get(), authStorageProvider.get(), webSocketProvider.get(), connectionRestorerProvider.get(), historyRetrieverProvider.get());
  }

  /**
   * Static way to build the factory; it does the same as calling the constructor.
   */
  public static SoulCommunicationModule_WsMessagesSourceFactory create(
      SoulCommunicationModule module, Provider<Gson> gsonProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider,
      Provider<HistoryRetriever> historyRetrieverProvider) {
    return new SoulCommunicationModule_WsMessagesSourceFactory(module, gsonProvider, authStorageProvider, webSocketProvider, connectionRestorerProvider, historyRetrieverProvider);
  }

  public static WSMessagesSource proxyWsMessagesSource(SoulCommunicationModule instance, Gson gson,
      AuthDataStorage authStorage, WebSocket webSocket, ConnectionRestorer connectionRestorer,
      HistoryRetriever historyRetriever) {
    // The module method's return value goes through checkNotNull, which throws
    // NullPointerException with this message if it is null.
    return Preconditions.checkNotNull(instance.wsMessagesSource(gson, authStorage, webSocket, connectionRestorer, historyRetriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
