/*
 * Holds one event record whose payload is a gift, alongside the shared EventRaw fields it
 * overrides.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import java.util.Date

internal class GiftEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val gift: GiftRaw
) : EventRaw()
