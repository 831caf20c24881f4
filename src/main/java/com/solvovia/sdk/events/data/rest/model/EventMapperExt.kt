/*
 * Converts raw REST event records into domain Event objects. toEvent picks one mapper per raw
 * subtype. Each mapper copies recordId and time, turns the action string into an EventAction, and
 * puts an empty JsonObject in place of missing meta. The payload itself is handed to converters
 * from the chat, contact, message, reaction and user packages. The current user id is passed along
 * so that user events about that user become MeEvent and a chat's last message can be built with
 * it. An action string that is not recognised is logged and mapped to UNKNOWN, and mapping still
 * finishes.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.contacts.data.rest.model.toContact
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.ContactEvent
import com.solvovia.sdk.events.domain.model.ContactRequestEvent
import com.solvovia.sdk.events.domain.model.EndpointData
import com.solvovia.sdk.events.domain.model.EndpointEvent
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.GiftEvent
import com.solvovia.sdk.events.domain.model.MeEvent
import com.solvovia.sdk.events.domain.model.PurchaseEvent
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.events.domain.model.ReactionObject
import com.solvovia.sdk.events.domain.model.UnknownEvent
import com.solvovia.sdk.events.domain.model.UserEvent
import com.solvovia.sdk.reactions.data.rest.model.toReactionWrapper
import com.solvovia.sdk.users.data.rest.model.toGift
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.data.rest.model.toUser

/**
 * The when is used as a value and has no else branch, so adding a new EventRaw subtype fails to
 * compile until a branch is added here.
 */
internal fun EventRaw.toEvent(currentUserId: String): Event = when (this) {
    is UserEventRaw -> if (this.isMeEvent(currentUserId)) toMeEvent() else toUserEvent()
    is ChatEventRaw -> toChatEvent(currentUserId = currentUserId)
    is ContactRequestEventRaw -> toContactRequestEvent()
    is ContactEventRaw -> toContactEvent()
    is ReactionEventRaw -> toReactionEvent()
    is EndpointEventRaw -> toEndpointEvent()
    is GiftEventRaw -> toGiftEvent()
    is PurchaseEventRaw -> toPurchaseEvent()
    is UnknownEventRaw -> toUnknownEvent()
}

/**
 * Reached from toEvent only when isMeEvent is true, so the user payload is converted with
 * toCurrentUser instead of toUser.
 */
internal fun UserEventRaw.toMeEvent() = MeEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    me = user.toCurrentUser(),
)

internal fun UserEventRaw.toUserEvent() = UserEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    user = user.toUser(),
)

/**
 * lastMessage stays null when the raw chat carries none, and currentUserId is passed on to
 * toMessage.
 */
internal fun ChatEventRaw.toChatEvent(currentUserId: String) = ChatEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    chat = chat.toChat(),
    lastMessage = chat.lastMessage?.toMessage(currentUserId),
)

internal fun ContactRequestEventRaw.toContactRequestEvent() = ContactRequestEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    contactRequestData = contactRequestRaw.toContactRequest(),
)

internal fun ContactEventRaw.toContactEvent() = ContactEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    contact = contactRaw.toContact(),
)

internal fun ReactionEventRaw.toReactionEvent() = ReactionEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    reaction = reaction.toReactionObject()
)

/**
 * The uri is copied as is, while a missing endpoint type becomes an empty string.
 */
internal fun EndpointEventRaw.toEndpointEvent() = EndpointEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    endpoint = EndpointData(
        uri = endpoint.uri,
        type = endpoint.type ?: "",
    )
)

internal fun GiftEventRaw.toGiftEvent() = GiftEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    gift = gift.toGift(),
)

/**
 * The type argument here is the promo's type, not the raw event's type field, which only supplies
 * the action.
 */
internal fun PurchaseEventRaw.toPurchaseEvent() = PurchaseEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    type = promo.type,
    offerType = promo.offerType,
)

internal fun UnknownEventRaw.toUnknownEvent() = UnknownEvent(
    recordId = recordId,
    time = time,
    action = type.action.mapToEventAction(),
    meta = meta ?: JsonObject(),
    eventObject = eventObject,
)

private fun UserEventRaw.isMeEvent(currentUserId: String): Boolean {
    // Either condition is enough. For example, an objectType of "user" whose user id equals
    // currentUserId still yields a MeEvent.
    return type.objectType == "me" || user.id == currentUserId
}

/**
 * Null lists of received or sent reactions are treated as empty before they are wrapped.
 */
private fun ReactionObjectRaw.toReactionObject() = ReactionObject(
    userId = userId.id,
    receivedReactions = receivedFromUser.orEmpty().toReactionWrapper(),
    sentReactions = sentByMe.orEmpty().toReactionWrapper()
)

private fun String.mapToEventAction(): EventAction {
    // Matching is exact and case-sensitive, so "Accept" or "ACCEPT" falls through to the else
    // branch.
    return when (this) {
        "kicked" -> EventAction.KICKED
        "accept" -> EventAction.ACCEPT
        "addition" -> EventAction.ADDITION
        "change" -> EventAction.CHANGE
        "deletion" -> EventAction.DELETION
        "reject" -> EventAction.REJECT
        "banned" -> EventAction.BANNED
        "unbanned" -> EventAction.UNBANNED
        "photo_removed" -> EventAction.PHOTO_REMOVED
        "status_update" -> EventAction.STATUS_UPDATE
        "announcement_removed" -> EventAction.ANNOUNCEMENT_REMOVED
        "frozen" -> EventAction.FROZEN
        "promo" -> EventAction.PROMO
        else -> {
            // The fingerprint is the same for every unparsed action, so these errors group
            // together, and the message records the actual value.
            SoulLogger.e(
                fingerPrint = "${EventAction::class.java.canonicalName}: Can't parse action",
                message = "Can't parse action = $this",
            )
            // Returning UNKNOWN means an unexpected action never stops the event from being
            // mapped.
            EventAction.UNKNOWN
        }
    }
}
