/*
 * Event subtype carrying EndpointData; Event is sealed, so subtypes like this must share its
 * package and module.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class EndpointEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val endpoint: EndpointData
) : Event()
