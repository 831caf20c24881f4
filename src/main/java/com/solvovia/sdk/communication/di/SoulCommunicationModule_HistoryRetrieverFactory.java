/*
 * Creates HistoryRetriever objects for Dagger by resolving a config, a messages API, a response
 * handler and an auth data storage, then passing them to the module's historyRetriever method. The
 * constructor and create just store the module and the four providers. Every get call goes through
 * provideInstance and then proxyHistoryRetriever. The first resolves the providers; the second
 * runs the module method and enforces a non-null result. No instance is remembered, so each get
 * builds anew.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_HistoryRetrieverFactory implements Factory<HistoryRetriever> {
  /**
   * Module used by proxyHistoryRetriever; it is not validated, so a null module fails on the first
   * get.
   */
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  /**
   * Auth storage is the last dependency here, unlike the chats factory where it comes second;
   * argument order must match the module method.
   */
  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulCommunicationModule_HistoryRetrieverFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public HistoryRetriever get() {
    // Delegates to the static path so the same build logic can be used without a factory instance.
    return provideInstance(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, authStorageProvider);
  }

  public static HistoryRetriever provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider) {
    // Providers are asked in left-to-right order; an exception from one of them stops the build
    // before the module method runs.
    return proxyHistoryRetriever(module, soulConfigProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get(), authStorageProvider.get());
  }

  public static SoulCommunicationModule_HistoryRetrieverFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider) {
    // Builds the factory without touching the providers, so no dependency is resolved at this
    // point.
    return new SoulCommunicationModule_HistoryRetrieverFactory(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, authStorageProvider);
  }

  public static HistoryRetriever proxyHistoryRetriever(SoulCommunicationModule instance,
      SoulConfig soulConfig, MessagesApi messagesApi, ResponseHandler responseHandler,
      AuthDataStorage authStorage) {
    // Turns a null from historyRetriever into a NullPointerException with this message, so callers
    // can rely on a non-null retriever.
    return Preconditions.checkNotNull(instance.historyRetriever(soulConfig, messagesApi, responseHandler, authStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
