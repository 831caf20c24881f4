/*
 * Top-level events reply: a list of EventRaw records plus the metadata read from the _meta JSON
 * key.
 */
package com.solvovia.sdk.events.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.events.data.rest.model.EventRaw

internal class EventsResponse(
    val events: List<EventRaw>,
    @SerializedName("_meta") val meta: EventsMeta
)
