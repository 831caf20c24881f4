/*
 * Event subtype pairing the shared record id, time, action and JSON metadata with a Gift payload;
 * as a data class, its equality and copy use all five properties.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.gift.Gift
import java.util.Date

public data class GiftEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val gift: Gift
) : Event()
