/*
 * Event subtype carrying a CurrentUser alongside the record id, time, action and metadata fields
 * that each Event subclass here overrides.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.CurrentUser
import java.util.Date

public data class MeEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val me: CurrentUser
) : Event()
