/*
 * Event record with a ContactRaw payload beside the common EventRaw fields; as a sealed subclass
 * it must share EventRaw's package and module.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRaw
import java.util.Date

internal class ContactEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val contactRaw: ContactRaw,
) : EventRaw()
