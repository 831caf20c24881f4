/*
 * Declares the events data contract: getEvents fetches one batch of events paired with its
 * EventsMeta, while observeEvents streams successive event lists.
 */
package com.solvovia.sdk.events.domain

import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import io.reactivex.Observable
import io.reactivex.Single

interface EventsRepository {

    fun getEvents(params: GetEventsParams?): Single<Pair<List<Event>, EventsMeta>>

    fun observeEvents(refreshTime: Boolean): Observable<List<Event>>

}
