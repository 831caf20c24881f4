/*
 * Event subtype carrying a ContactRequest in contactRequestData, next to the recordId, time,
 * action and raw meta every Event has.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import java.util.Date

data class ContactRequestEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val contactRequestData: ContactRequest
) : Event()
