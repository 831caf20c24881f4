package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.EndpointData
import com.solvovia.sdk.events.domain.model.EndpointEvent
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.MeEvent
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.events.domain.model.ReactionObject
import com.solvovia.sdk.events.domain.model.UserEvent
import com.solvovia.sdk.reactions.data.rest.model.toReactionWrapper
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.data.rest.model.toUser

/**
 * The when has no else branch, so every EventRaw subclass needs its own branch here; user events
 * split into MeEvent or UserEvent by isMeEvent.
 */
internal fun EventRaw.toEvent(currentUserId: String): Event = when (this) {
    is UserEventRaw -> if (isMeEvent(currentUserId)) toMeEvent() else toUserEvent()
    is ChatEventRaw -> toChatEvent()
    is ReactionEventRaw -> toReactionEvent()
    is EndpointEventRaw -> toEndpointEvent()
}

/**
 * A null meta becomes an empty JsonObject, so mapped events never carry null meta; every mapper
 * below keeps the same rule.
 */
internal fun UserEventRaw.toMeEvent() = MeEvent(recordId,
        time,
        mapToEventAction(type.action),
        meta ?: JsonObject(),
        user.toCurrentUser())

internal fun UserEventRaw.toUserEvent() = UserEvent(recordId,
        time,
        mapToEventAction(type.action),
        meta ?: JsonObject(),
        user.toUser())

private fun ReactionObjectRaw.toReactionData() = ReactionObject(userId.id,
        receivedFromUser.toReactionWrapper())

internal fun ChatEventRaw.toChatEvent() = ChatEvent(recordId,
        time,
        mapToEventAction(type.action),
        meta ?: JsonObject(),
        chat.toChat())

// The event concerns the current user if it is typed "me" or carries the current user's id.
private fun UserEventRaw.isMeEvent(currentUserId: String): Boolean {
    return type.`object` == "me" || user.id == currentUserId
}

internal fun ReactionEventRaw.toReactionEvent() = ReactionEvent(recordId,
        time,
        mapToEventAction(type.action),
        meta ?: JsonObject(),
        reaction.toReactionData())

/**
 * A null endpoint type becomes an empty string.
 */
internal fun EndpointEventRaw.toEndpointEvent() = EndpointEvent(recordId,
        time,
        mapToEventAction(type.action),
        meta ?: JsonObject(),
        EndpointData(endpoint.uri, endpoint.type ?: ""))

/**
 * Any action other than these five throws IllegalArgumentException, so toEvent fails for the whole
 * event; for example, "photo_removed" maps to PHOTO_REMOVED.
 */
private fun mapToEventAction(action: String): EventAction {
    return when (action) {
        "banned" -> EventAction.BANNED
        "change" -> EventAction.CHANGE
        "addition" -> EventAction.ADDITION
        "kicked" -> EventAction.KICKED
        "photo_removed" -> EventAction.PHOTO_REMOVED
        else -> {
            throw IllegalArgumentException("Can't parse action = $action")
        }
    }
}
