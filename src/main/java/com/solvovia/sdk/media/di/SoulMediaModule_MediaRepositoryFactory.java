/*
 * Builds a MediaRepository from six dependencies: a Context, SoulConfig, MediaApi,
 * AuthDataStorage, ResponseHandler and CurrentUserProvider. get passes the stored providers to
 * provideInstance, which takes one value from each and hands them to proxyMediaRepository, where
 * the module's mediaRepository method does the construction. No result is kept, so every get asks
 * all six providers again and calls the module method again; any reuse of instances has to come
 * from the providers themselves.
 */
package com.solvovia.sdk.media.di;

import android.content.Context;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.media.data.rest.MediaApi;
import com.solvovia.sdk.media.domain.MediaRepository;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulMediaModule_MediaRepositoryFactory implements Factory<MediaRepository> {
  private final SoulMediaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MediaApi> mediaApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  /**
   * Unlike the other fields, this name matches the dependency's type name; it holds a Provider of
   * CurrentUserProvider, not a CurrentUserProvider.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  /**
   * Only stores references; no provider is called here, so dependencies are resolved later, on
   * each get.
   */
  public SoulMediaModule_MediaRepositoryFactory(
      SoulMediaModule module,
      Provider<Context> contextProvider,
      Provider<SoulConfig> soulConfigProvider,
      Provider<MediaApi> mediaApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.soulConfigProvider = soulConfigProvider;
    this.mediaApiProvider = mediaApiProvider;
    this.authStorageProvider = authStorageProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public MediaRepository get() {
    return provideInstance(
        module,
        contextProvider,
        soulConfigProvider,
        mediaApiProvider,
        authStorageProvider,
        responseHandlerProvider,
        currentUserProvider);
  }

  public static MediaRepository provideInstance(
      SoulMediaModule module,
      Provider<Context> contextProvider,
      Provider<SoulConfig> soulConfigProvider,
      Provider<MediaApi> mediaApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order, Context
    // first. All six resolve before mediaRepository runs, and an exception from any provider ends
    // the call before the module method is reached.
    return proxyMediaRepository(
        module,
        contextProvider.get(),
        soulConfigProvider.get(),
        mediaApiProvider.get(),
        authStorageProvider.get(),
        responseHandlerProvider.get(),
        currentUserProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same seven arguments in the same order and
   * storing them unchanged.
   */
  public static SoulMediaModule_MediaRepositoryFactory create(
      SoulMediaModule module,
      Provider<Context> contextProvider,
      Provider<SoulConfig> soulConfigProvider,
      Provider<MediaApi> mediaApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new SoulMediaModule_MediaRepositoryFactory(
        module,
        contextProvider,
        soulConfigProvider,
        mediaApiProvider,
        authStorageProvider,
        responseHandlerProvider,
        currentUserProvider);
  }

  /**
   * Can be called directly with dependencies already built, bypassing the providers. A null
   * returned by mediaRepository becomes a NullPointerException with the given message instead of
   * reaching the caller.
   */
  public static MediaRepository proxyMediaRepository(
      SoulMediaModule instance,
      Context context,
      SoulConfig config,
      MediaApi mediaApi,
      AuthDataStorage authStorage,
      ResponseHandler responseHandler,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNull(
        instance.mediaRepository(
            context, config, mediaApi, authStorage, responseHandler, currentUserProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
