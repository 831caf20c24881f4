/*
 * Event subtype whose payload is two plain strings, type and offerType, added to the inherited
 * record id, time, action and metadata.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

public data class PurchaseEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val type: String,
        val offerType: String
) : Event()
