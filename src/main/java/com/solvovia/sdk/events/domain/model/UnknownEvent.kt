package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Date

/**
 * Represents a generic [Event] which couldn't be parsed to any concrete type.
 *
 * @eventObject - the raw JSON object of the event, if any.
 */
data class UnknownEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val eventObject: JsonElement?
) : Event()
