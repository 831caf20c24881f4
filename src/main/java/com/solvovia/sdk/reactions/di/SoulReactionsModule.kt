/*
 * Dagger module that provides the reactions repository and the SoulReactions entry point within
 * SoulApiScope. The repository is built as ReactionsRestRepository from the config, the Retrofit
 * API and the response handler. SoulReactions receives it only through the ReactionsRepository
 * interface, so one repository instance is shared in each scope.
 */
package com.solvovia.sdk.reactions.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.reactions.data.ReactionsRestRepository
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.reactions.domain.ReactionsRepository

import dagger.Module
import dagger.Provides

@Module
internal class SoulReactionsModule {

    @Provides
    @SoulApiScope
    fun soulReactions(reactionsRepository: ReactionsRepository): SoulReactions {
        return SoulReactions(reactionsRepository)
    }

    @Provides
    @SoulApiScope
    fun reactionsRepository(
        soulConfig: SoulConfig,
        reactionsApi: ReactionsApi,
        responseHandler: ResponseHandler
    ): ReactionsRepository {
        return ReactionsRestRepository(
            soulConfig,
            reactionsApi,
            responseHandler
        )
    }
}
