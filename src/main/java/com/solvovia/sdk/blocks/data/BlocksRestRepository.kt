/*
 * Fetches Koth data over REST and turns it into the domain model. The versioned BlocksApi call,
 * with the version read from soulConfig, goes through ResponseHandler. The raw response is then
 * mapped into Koth: kingTill passes through unchanged, and the user is converted only when it is
 * present.
 */
package com.solvovia.sdk.blocks.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.blocks.domain.BlocksRepository
import com.solvovia.sdk.blocks.domain.model.Koth
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.users.data.rest.model.toUser

import io.reactivex.Single

internal class BlocksRestRepository(
    private val soulConfig: SoulConfig,
    private val blocksApi: BlocksApi,
    private val responseHandler: ResponseHandler
) : BlocksRepository {
    override fun getKoth(): Single<Koth> {
        return responseHandler.handle(blocksApi.getKoth(soulConfig.api.blocks.koth.version))
            .map {
                Koth(
                    it.kingTill,
                    it.user?.toUser()
                )
            }
    }
}
