/*
 * Sealed base for event records; each subclass supplies these four fields plus its own payload.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import java.util.Date

sealed class EventRaw {
    abstract val recordId: Int
    abstract val time: Date
    abstract val type: EventTypeRaw
    abstract val meta: JsonObject?
}
