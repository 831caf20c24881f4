package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

/**
 * Event is a description of the incoming server action.
 *
 * Data that has no typed field is available
 * in the meta object.
 */
sealed class Event {

    /**
     * The record id.
     */
    abstract val recordId: Int

    /**
     * The event time.
     */
    abstract val time: Date

    /**
     * Event action.
     */
    abstract val action: EventAction

    /**
     * Meta event as a raw JSON object.
     */
    abstract val meta: JsonObject
}
