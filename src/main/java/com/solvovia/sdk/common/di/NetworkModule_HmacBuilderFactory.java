/*
 * Supplies the HmacBuilder by handing an AuthDataStorage to NetworkModule.hmacBuilder. get() and
 * provideInstance resolve the storage from its provider only when a builder is requested, and
 * proxyHmacBuilder makes the module call. A null builder is refused with a NullPointerException.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_HmacBuilderFactory implements Factory<HmacBuilder> {
  private final NetworkModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  public NetworkModule_HmacBuilderFactory(NetworkModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public HmacBuilder get() {
    return provideInstance(module, authStorageProvider);
  }

  public static HmacBuilder provideInstance(NetworkModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    // Each call asks the provider again, so the storage passed in is whatever authStorageProvider
    // returns at that moment.
    return proxyHmacBuilder(module, authStorageProvider.get());
  }

  public static NetworkModule_HmacBuilderFactory create(NetworkModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    return new NetworkModule_HmacBuilderFactory(module, authStorageProvider);
  }

  public static HmacBuilder proxyHmacBuilder(NetworkModule instance, AuthDataStorage authStorage) {
    return Preconditions.checkNotNull(
        instance.hmacBuilder(authStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
