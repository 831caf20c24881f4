/*
 * Dagger module that builds the blocks feature in SoulApiScope. The providers form a chain:
 * BlocksRestRepository is built from the config, the API and the response handler and is exposed
 * as BlocksRepository. SoulBlockKoth wraps that repository, and SoulBlocks wraps SoulBlockKoth, so
 * each object is cached for the scope.
 */
package com.solvovia.sdk.blocks.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.blocks.data.BlocksRestRepository
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.blocks.domain.BlocksRepository
import com.solvovia.sdk.blocks.domain.SoulBlockKoth
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope

import dagger.Module
import dagger.Provides

@Module
internal class SoulBlocksModule {
    @Provides
    @SoulApiScope
    fun soulBlocks(blockKoth: SoulBlockKoth) =
        SoulBlocks(blockKoth)

    @Provides
    @SoulApiScope
    fun blockKoth(blocksRepository: BlocksRepository) =
        SoulBlockKoth(blocksRepository)

    @Provides
    @SoulApiScope
    fun blocksRepository(
        soulConfig: SoulConfig,
        blocksApi: BlocksApi,
        responseHandler: ResponseHandler
    ): BlocksRepository {
        return BlocksRestRepository(soulConfig, blocksApi, responseHandler)
    }
}
