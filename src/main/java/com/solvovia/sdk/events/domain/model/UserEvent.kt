package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.User
import java.util.Date

/**
 * [UserEvent] describes an [User] related [Event].
 *
 * @user - the [User] this event relates to.
 */
data class UserEvent(
        override val recordId: Int,
        override val time: Date,
        override val action: EventAction,
        override val meta: JsonObject,
        val user: User
) : Event()
