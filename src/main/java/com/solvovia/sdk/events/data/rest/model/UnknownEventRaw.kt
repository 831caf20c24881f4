/*
 * Holds an event record whose payload stays as an untyped, possibly null JSON element rather than
 * a dedicated model.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Date

internal class UnknownEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val eventObject: JsonElement?
) : EventRaw()
