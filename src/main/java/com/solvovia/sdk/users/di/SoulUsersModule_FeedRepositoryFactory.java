/*
 * Obtains a FeedRepository from SoulUsersModule.feedRepository, passing a FeedApi and a
 * ResponseHandler taken from two providers. get() calls the static provideInstance, which resolves
 * both providers in turn and forwards them to proxyFeedRepository. proxyFeedRepository calls the
 * module and rejects a null result.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.FeedApi;
import com.solvovia.sdk.users.domain.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_FeedRepositoryFactory implements Factory<FeedRepository> {
  private final SoulUsersModule module;

  /**
   * Queried on each get(), so this factory keeps no FeedApi of its own.
   */
  private final Provider<FeedApi> feedApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_FeedRepositoryFactory(SoulUsersModule module,
      Provider<FeedApi> feedApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.feedApiProvider = feedApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public FeedRepository get() {
    return provideInstance(module, feedApiProvider, responseHandlerProvider);
  }

  public static FeedRepository provideInstance(SoulUsersModule module,
      Provider<FeedApi> feedApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    // The FeedApi is resolved before the ResponseHandler; a throwing provider keeps feedRepository
    // from being called.
    return proxyFeedRepository(module, feedApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulUsersModule_FeedRepositoryFactory create(SoulUsersModule module,
      Provider<FeedApi> feedApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulUsersModule_FeedRepositoryFactory(module, feedApiProvider, responseHandlerProvider);
  }

  public static FeedRepository proxyFeedRepository(SoulUsersModule instance, FeedApi feedApi,
      ResponseHandler responseHandler) {
    // If feedRepository returns null, this throws a NullPointerException with the given message
    // instead of handing back null.
    return Preconditions.checkNotNull(instance.feedRepository(feedApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
