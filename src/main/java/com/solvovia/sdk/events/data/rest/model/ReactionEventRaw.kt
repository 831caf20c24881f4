/*
 * Holds one event record whose payload is a reaction object, next to the shared EventRaw fields.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import java.util.Date

internal class ReactionEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val reaction: ReactionObjectRaw
) : EventRaw()
