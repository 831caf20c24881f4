/*
 * Holds one event record whose payload is a full user object, alongside the shared EventRaw
 * fields.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.data.rest.model.UserRaw
import java.util.Date

internal class UserEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val user: UserRaw
) : EventRaw()
