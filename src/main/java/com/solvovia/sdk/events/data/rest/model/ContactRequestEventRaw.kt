/*
 * Event record pairing a ContactRequestRaw payload with the common EventRaw fields; exhaustive
 * when expressions over EventRaw must handle it.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import java.util.Date

internal class ContactRequestEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val contactRequestRaw: ContactRequestRaw,
) : EventRaw()
