/*
 * Public event record pairing an EndpointObjectRaw payload with the common EventRaw fields.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import java.util.Date

class EndpointEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val endpoint: EndpointObjectRaw,
) : EventRaw()
