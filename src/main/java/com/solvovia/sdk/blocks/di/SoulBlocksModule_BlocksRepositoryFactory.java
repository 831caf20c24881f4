/*
 * Builds a BlocksRepository from three inputs, the SoulConfig, the BlocksApi and the
 * ResponseHandler, each taken from its own provider. get() hands the stored providers to
 * provideInstance, which resolves them and passes the values to proxyBlocksRepository. That method
 * calls the module's blocksRepository and turns a null result into a NullPointerException. Nothing
 * is cached here, so each get() returns whatever the module method yields on that call.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.blocks.data.rest.BlocksApi;
import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulBlocksModule_BlocksRepositoryFactory implements Factory<BlocksRepository> {
  private final SoulBlocksModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<BlocksApi> blocksApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulBlocksModule_BlocksRepositoryFactory(SoulBlocksModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<BlocksApi> blocksApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.blocksApiProvider = blocksApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public BlocksRepository get() {
    return provideInstance(module, soulConfigProvider, blocksApiProvider, responseHandlerProvider);
  }

  public static BlocksRepository provideInstance(SoulBlocksModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<BlocksApi> blocksApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Java evaluates these arguments left to right, so the config provider is asked first, then
    // the API provider, then the response handler provider. If an earlier provider throws, the
    // later ones are never asked and the module method is not reached.
    return proxyBlocksRepository(module, soulConfigProvider.get(), blocksApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulBlocksModule_BlocksRepositoryFactory create(SoulBlocksModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<BlocksApi> blocksApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulBlocksModule_BlocksRepositoryFactory(module, soulConfigProvider, blocksApiProvider, responseHandlerProvider);
  }

  /**
   * Static and taking plain values, so it can be called with ready-made dependencies and no
   * providers at all; the null check still applies.
   */
  public static BlocksRepository proxyBlocksRepository(SoulBlocksModule instance,
      SoulConfig soulConfig, BlocksApi blocksApi, ResponseHandler responseHandler) {
    return Preconditions.checkNotNull(
        instance.blocksRepository(soulConfig, blocksApi, responseHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
