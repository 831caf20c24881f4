/*
 * Holds one event record whose payload is a purchase object in promo, plus the shared EventRaw
 * fields.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import java.util.Date

internal class PurchaseEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val promo: PurchaseObjectRaw
) : EventRaw()
