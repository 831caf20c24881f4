/*
 * Retrofit declaration for fetching events, emitted once through an RxJava Single.
 */
package com.solvovia.sdk.events.data.rest

import com.solvovia.sdk.events.data.rest.model.response.EventsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface EventsApi {

    /**
     * Retrofit leaves null query arguments out, so only v is always sent; the Response wrapper
     * keeps the HTTP status.
     */
    @GET("/events")
    fun getEvents(
        @Query("v") version: String,
        @Query("since") since: Number?,
        @Query("until") until: Number?,
        @Query("limit") limit: Int?,
        @Query("ascending") ascending: Int?
    ): Single<Response<EventsResponse>>

}
