/*
 * Supplies the Dagger bindings for the events feature, where SoulEvents is built on the
 * EventsRepository binding and that repository is an EventsRestRepository assembled from the
 * events API, response handler, auth storage and config.
 */
package com.solvovia.sdk.events.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.events.data.EventsCollisionsResolver
import com.solvovia.sdk.events.data.EventsRestRepository
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.events.domain.EventsRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulEventsModule {

    /**
     * Under SoulApiScope, one instance is kept for each component of that scope.
     */
    @Provides
    @SoulApiScope
    fun soulEvents(eventsRepository: EventsRepository): SoulEvents {
        return SoulEvents(eventsRepository)
    }

    @Provides
    @SoulApiScope
    fun eventsRepository(
        eventsApi: EventsApi,
        responseHandler: ResponseHandler,
        authStorage: AuthDataStorage,
        config: SoulConfig
    ): EventsRepository {
        // The collisions resolver is created here rather than injected, so each repository gets
        // its own.
        return EventsRestRepository(eventsApi, responseHandler, EventsCollisionsResolver(), authStorage, config)
    }

}
