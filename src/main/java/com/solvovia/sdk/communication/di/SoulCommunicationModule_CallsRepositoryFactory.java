/*
 * Builds CallsRepository objects for Dagger by handing four resolved dependencies to the module's
 * callsRepository method. The constructor or create only stores the module and the providers. Each
 * get call asks every provider for a value, passes the values through proxyCallsRepository, and
 * returns what the module built. Nothing is cached here, so each get repeats the whole chain;
 * whether the dependencies are shared between calls depends on the providers.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.calls.data.rest.CallsApi;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulCommunicationModule_CallsRepositoryFactory implements Factory<CallsRepository> {
  /**
   * Module whose callsRepository method does the real construction; it is not null-checked here,
   * so a null module only fails once get runs.
   */
  private final SoulCommunicationModule module;

  /**
   * Providers are stored instead of resolved values, so no dependency is fetched until get is
   * called.
   */
  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<CallsApi> callsApiProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_CallsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<CallsApi> callsApiProvider,
      Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.callsApiProvider = callsApiProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public CallsRepository get() {
    return provideInstance(module, soulConfigProvider, callsApiProvider, messagesApiProvider, responseHandlerProvider);
  }

  public static CallsRepository provideInstance(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<CallsApi> callsApiProvider,
      Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Java evaluates arguments left to right, so config, calls API, messages API and handler are
    // requested in that order; if one provider throws, the later ones are never asked.
    return proxyCallsRepository(module, soulConfigProvider.get(), callsApiProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_CallsRepositoryFactory create(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<CallsApi> callsApiProvider,
      Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Static counterpart of the constructor with no extra checks; both leave every field exactly
    // as passed.
    return new SoulCommunicationModule_CallsRepositoryFactory(module, soulConfigProvider, callsApiProvider, messagesApiProvider, responseHandlerProvider);
  }

  public static CallsRepository proxyCallsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, CallsApi callsApi, MessagesApi messagesApi,
      ResponseHandler responseHandler) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.callsRepository(soulConfig, callsApi, messagesApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
