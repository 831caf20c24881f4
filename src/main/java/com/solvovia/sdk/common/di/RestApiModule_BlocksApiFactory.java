/*
 * Supplies a BlocksApi by resolving a Retrofit from its provider on each get and passing it to
 * RestApiModule.blocksApi. It follows the same path from get to provideInstance to the proxy
 * method as the other factories in this package.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.blocks.data.rest.BlocksApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestApiModule_BlocksApiFactory implements Factory<BlocksApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_BlocksApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlocksApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static BlocksApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved here on every call. If the provider returns a new instance each
    // time, the module receives a new Retrofit on each get.
    return proxyBlocksApi(module, retrofitProvider.get());
  }

  public static RestApiModule_BlocksApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_BlocksApiFactory(module, retrofitProvider);
  }

  public static BlocksApi proxyBlocksApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.blocksApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
