package com.solvovia.sdk.events

import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.domain.EventsRepository
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both calls are wrapped in defer, so the repository is reached only when the returned stream is
 * subscribed, and again on each later subscription or retry.
 */
class SoulEvents(
    private val eventsRepository: EventsRepository
) {

    /**
     * Get event list
     *
     * since - from date
     *
     * limit - number of elements will be loaded
     */
    fun getEvents(params: GetEventsParams? = null): Single<Pair<List<Event>, EventsMeta>> =
        Single.defer { eventsRepository.getEvents(params) }

    /**
     * Get new events
     *
     * refreshTime - refreshing from now or last loaded time
     */
    fun observeEvents(refreshTime: Boolean): Observable<List<Event>> =
        Observable.defer { eventsRepository.observeEvents(refreshTime) }
}
