/*
 * Supplies an AnnouncementApi by resolving a Retrofit from its provider and passing it to
 * RestApiModule.announcementApi. The Retrofit provider is resolved on each get. Which Retrofit
 * configuration backs the API therefore depends only on the provider given to create or the
 * constructor.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.AnnouncementApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestApiModule_AnnouncementApiFactory implements Factory<AnnouncementApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_AnnouncementApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AnnouncementApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyAnnouncementApi(module, retrofitProvider.get());
  }

  public static RestApiModule_AnnouncementApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_AnnouncementApiFactory(module, retrofitProvider);
  }

  public static AnnouncementApi proxyAnnouncementApi(RestApiModule instance, Retrofit retrofit) {
    // A null API from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.announcementApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
