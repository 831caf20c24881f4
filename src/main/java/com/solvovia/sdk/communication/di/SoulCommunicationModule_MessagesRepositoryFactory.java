/*
 * Builds MessagesRepository objects for Dagger. The module's messagesRepository method receives
 * four dependencies: a config, a messages API, a response handler and a web-socket messages
 * source. The factory stores the module and one provider for each dependency. It resolves them in
 * that order on every get call and returns the module's result only when it is not null. Because
 * nothing is cached here, sharing a source or API between repositories is up to the providers.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_MessagesRepositoryFactory implements Factory<MessagesRepository> {
  /**
   * Module whose messagesRepository method assembles the repository; a null here surfaces only
   * when get runs.
   */
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  /**
   * The web-socket source comes last in both provideInstance and the module call; reordering one
   * without the other would mismatch the arguments.
   */
  private final Provider<WSMessagesSource> wsSourceProvider;

  public SoulCommunicationModule_MessagesRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<WSMessagesSource> wsSourceProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.wsSourceProvider = wsSourceProvider;
  }

  @Override
  public MessagesRepository get() {
    return provideInstance(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, wsSourceProvider);
  }

  public static MessagesRepository provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<WSMessagesSource> wsSourceProvider) {
    // Each provider is queried exactly once per call, left to right; a throw from one skips the
    // remaining providers and the module method.
    return proxyMessagesRepository(module, soulConfigProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get(), wsSourceProvider.get());
  }

  public static SoulCommunicationModule_MessagesRepositoryFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<WSMessagesSource> wsSourceProvider) {
    // Static form of the constructor; it just stores its arguments and resolves nothing yet.
    return new SoulCommunicationModule_MessagesRepositoryFactory(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, wsSourceProvider);
  }

  public static MessagesRepository proxyMessagesRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, MessagesApi messagesApi, ResponseHandler responseHandler,
      WSMessagesSource wsSource) {
    // Enforces a non-null repository: a null from the module becomes a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.messagesRepository(soulConfig, messagesApi, responseHandler, wsSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
