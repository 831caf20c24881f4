/*
 * Yields the AuthInterceptor that NetworkModule builds from an HmacBuilder. get() and
 * provideInstance resolve the HmacBuilder at request time, and proxyAuthInterceptor invokes the
 * module method. A null interceptor is refused with a NullPointerException, and no interceptor is
 * kept, so each get() asks the module again.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_AuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  /**
   * Only stores the module and the provider; neither is called until get(), so constructing the
   * factory builds nothing.
   */
  public NetworkModule_AuthInterceptorFactory(NetworkModule module,
      Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideInstance(module, hmacBuilderProvider);
  }

  public static AuthInterceptor provideInstance(NetworkModule module,
      Provider<HmacBuilder> hmacBuilderProvider) {
    return proxyAuthInterceptor(module, hmacBuilderProvider.get());
  }

  public static NetworkModule_AuthInterceptorFactory create(NetworkModule module,
      Provider<HmacBuilder> hmacBuilderProvider) {
    return new NetworkModule_AuthInterceptorFactory(module, hmacBuilderProvider);
  }

  public static AuthInterceptor proxyAuthInterceptor(NetworkModule instance,
      HmacBuilder hmacBuilder) {
    return Preconditions.checkNotNull(
        instance.authInterceptor(hmacBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
