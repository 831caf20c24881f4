/*
 * Event subtype whose payload is a ReactionObject, which groups one user's received and sent
 * reactions, alongside the common event fields.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

public data class ReactionEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val reaction: ReactionObject
) : Event()
