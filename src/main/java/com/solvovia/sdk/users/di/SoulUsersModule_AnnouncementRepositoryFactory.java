/*
 * Obtains an AnnouncementRepository from SoulUsersModule.announcementRepository, using an
 * AnnouncementApi and a ResponseHandler from two providers; no SoulConfig is involved. get()
 * delegates to the static provideInstance, which resolves both providers and passes the values to
 * proxyAnnouncementRepository. proxyAnnouncementRepository calls the module and rejects null.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.AnnouncementApi;
import com.solvovia.sdk.users.domain.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_AnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final SoulUsersModule module;

  /**
   * Read lazily, once per get(), never at construction time.
   */
  private final Provider<AnnouncementApi> announcementApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_AnnouncementRepositoryFactory(SoulUsersModule module,
      Provider<AnnouncementApi> announcementApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.announcementApiProvider = announcementApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public AnnouncementRepository get() {
    return provideInstance(module, announcementApiProvider, responseHandlerProvider);
  }

  public static AnnouncementRepository provideInstance(SoulUsersModule module,
      Provider<AnnouncementApi> announcementApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // The API provider is resolved before the handler provider, and an exception from either stops
    // the call before announcementRepository runs.
    return proxyAnnouncementRepository(module, announcementApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulUsersModule_AnnouncementRepositoryFactory create(SoulUsersModule module,
      Provider<AnnouncementApi> announcementApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulUsersModule_AnnouncementRepositoryFactory(module, announcementApiProvider, responseHandlerProvider);
  }

  public static AnnouncementRepository proxyAnnouncementRepository(SoulUsersModule instance,
      AnnouncementApi announcementApi, ResponseHandler responseHandler) {
    // A null from announcementRepository triggers a NullPointerException with this message, so the
    // factory never yields null.
    return Preconditions.checkNotNull(instance.announcementRepository(announcementApi, responseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
