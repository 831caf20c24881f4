/*
 * Turns a deserialized custom user message into one of several typed domain messages, chosen by
 * the string in its customData.type. toCustomMessage is the single entry point. It sends each type
 * to a private mapper, which reads the JSON object in customData.data and then builds the domain
 * message. A mapper either parses that object into a raw model with a freshly built Gson or reads
 * its keys directly. Every result copies id, text, date and senderId from the raw message and
 * takes status and messageInfo unchanged from the caller. A type that matches no constant is kept
 * as a CustomJsonMessage holding the untouched JSON.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.communication.calls.data.rest.model.CallMessageDataRaw
import com.solvovia.sdk.communication.calls.data.rest.model.toCallMessageData
import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.notifications.data.SoulNotificationRaw
import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import com.solvovia.sdk.communication.notifications.domain.model.SoulPurchaseProposalRaw
import com.solvovia.sdk.purchases.domain.model.ProductType
import com.solvovia.sdk.users.domain.model.TakeDownState

/**
 * Values compared against customData.type in toCustomMessage; matching is exact and
 * case-sensitive, so any other spelling takes the CustomJsonMessage path.
 */
private const val TYPE_REQUEST_ADDITION = "contact_request__addition"
private const val TYPE_REQUEST_UPDATE = "contact_request__status_update"
private const val TYPE_NEW_CONTACT = "contact__new"
private const val TYPE_NOTIFICATION = "talking_head"
private const val TYPE_SECURITY = "security"
private const val TYPE_CALL = "call"
private const val TYPE_BAN = "ban"
private const val TYPE_FREEZE = "freeze"
private const val TYPE_UNFREEZE = "unfreeze"
private const val TYPE_PURCHASE = "purchase"
/**
 * Keys and values read inside customData.data; the SKU platform key picks this client's entry from
 * the per-platform maps of a purchase proposal.
 */
private const val PROPERTY_NICKNAME = "nickname"
private const val PROPERTY_CONTACT_USER_ID = "userId"
private const val PROPERTY_REQUEST = "request"
private const val PROPERTY_SKU_PLATFORM = "android"
private const val PROPERTY_TYPE_PRODUCT = "product"
private const val PROPERTY_TYPE_SUBSCRIPTION = "subscription"

/**
 * The three take-down types share one mapper and differ only in the flags passed, so freeze,
 * unfreeze and ban yield FROZEN, null and BANNED respectively.
 */
internal fun CustomUserMessageRaw.toCustomMessage(status: MessageStatus, messageInfo: MessageInfo): CustomUserMessage =
    when (customData.type) {
        TYPE_REQUEST_ADDITION -> mapToRequestCreatedMessage(this, status, messageInfo)
        TYPE_REQUEST_UPDATE -> mapToRequestUpdatedMessage(this, status, messageInfo)
        TYPE_NEW_CONTACT -> mapToContactAddedMessage(this, status, messageInfo)
        TYPE_NOTIFICATION -> mapToSoulNotificationMessage(this, status, messageInfo)
        TYPE_CALL -> mapToCallMessage(this, status, messageInfo)
        TYPE_FREEZE -> mapToTakeDownMessage(this, status, messageInfo, isFrozen = true, isBanned = false)
        TYPE_UNFREEZE -> mapToTakeDownMessage(this, status, messageInfo, isFrozen = false, isBanned = false)
        TYPE_BAN -> mapToTakeDownMessage(this, status, messageInfo, isFrozen = false, isBanned = true)
        TYPE_PURCHASE -> mapToSoulPurchaseMessage(this, status, messageInfo)
        // Security shares the notification mapping; the message's type field keeps the original
        // type, so the two remain distinguishable.
        TYPE_SECURITY -> mapToSoulNotificationMessage(this, status, messageInfo)
        else -> mapToCustomJsonMessage(this, status, messageInfo)
    }

/**
 * Treats the whole data object as the contact request, unlike mapToContactAddedMessage, which
 * reads it from a nested key.
 */
private fun mapToRequestCreatedMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): ContactRequestCreatedMessage {
    val jsonData = messageRaw.customData.data
    val contactRequest = mapDataToContactRequest(jsonData)
    return ContactRequestCreatedMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        contactRequest = contactRequest
    )
}

/**
 * Parses exactly as mapToRequestCreatedMessage does; only the resulting message type tells a
 * status update apart from a new request.
 */
private fun mapToRequestUpdatedMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): ContactRequestUpdatedMessage {
    val jsonData = messageRaw.customData.data
    val contactRequest = mapDataToContactRequest(jsonData)
    return ContactRequestUpdatedMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        contactRequest = contactRequest
    )
}

private fun mapToContactAddedMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): ContactAddedMessage {
    val jsonData = messageRaw.customData.data
    // Contact-added data nests the request under "request" and keeps the new contact's user id and
    // nickname as top-level strings.
    val contactRequest = mapDataToContactRequest(jsonData.getAsJsonObject(PROPERTY_REQUEST))
    // These keys get no default: a missing key or a non-string value makes the call throw, so the
    // whole mapping fails.
    val contactUserId = jsonData[PROPERTY_CONTACT_USER_ID].asString
    val contactName = jsonData[PROPERTY_NICKNAME].asString
    return ContactAddedMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        contactRequest = contactRequest,
        contact = Contact(userId = contactUserId, nickname = contactName)
    )
}

/**
 * Builds a new Gson on every call and deserializes the JSON into ContactRequestRaw before
 * converting it; no instance is shared between calls.
 */
private fun mapDataToContactRequest(jsonData: JsonObject): ContactRequest {
    val gson = GsonFactory.buildGson()
    return gson.fromJson(jsonData, ContactRequestRaw::class.java)
        .toContactRequest()
}

/**
 * Same pattern as mapDataToContactRequest, for call payloads converted through CallMessageDataRaw.
 */
private fun mapDataToCall(jsonData: JsonObject): CallMessageData {
    val gson = GsonFactory.buildGson()
    return gson.fromJson(jsonData, CallMessageDataRaw::class.java)
        .toCallMessageData()
}

/**
 * Notification content comes only from the data object; the message's own text is copied
 * separately and is not used as a fallback here.
 */
private fun mapToSoulNotificationMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): SoulNotificationMessage {
    val jsonData = messageRaw.customData.data
    val notification = mapToSoulNotification(jsonData)

    return SoulNotificationMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        type = messageRaw.customData.type,
        notification = notification
    )
}

private fun mapToSoulNotification(jsonData: JsonObject): SoulNotification {
    val rawNotification = GsonFactory.buildGson().fromJson(jsonData, SoulNotificationRaw::class.java)

    // Each field falls back to an empty string, so a payload without highlightInfo yields an empty
    // highlight message id and text rather than null, and no resulting string is null.
    val messageId = rawNotification.highlightInfo?.messageId.orEmpty()
    val messageHighlight = rawNotification.highlightInfo?.text.orEmpty()
    val avatar = rawNotification.avatar.orEmpty()
    val text = rawNotification.text.orEmpty()
    val event = rawNotification.event.orEmpty()

    return SoulNotification(
        highlightMessageId = messageId,
        highlightText = messageHighlight,
        avatar = avatar,
        text = text,
        event = event
    )
}

private fun mapToSoulPurchaseMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): SoulPurchaseMessage {
    val jsonData = messageRaw.customData.data
    // The proposal lists SKUs per platform; only the entry under the platform key is kept, and a
    // missing entry becomes an empty string. For example, platforms {"android": "a"} with
    // base_bundles lacking that key gives sku "a" and baseSku "".
    val raw = GsonFactory.buildGson()
        .fromJson(jsonData, SoulPurchaseProposalRaw::class.java)
    val sku = raw.platforms[PROPERTY_SKU_PLATFORM].orEmpty()
    val baseSku = raw.base_bundles[PROPERTY_SKU_PLATFORM].orEmpty()
    // Only the exact strings "product" and "subscription" map to a product type; any other value
    // leaves productType null.
    val productType = when (raw.type) {
        PROPERTY_TYPE_PRODUCT -> ProductType.CONSUMABLE
        PROPERTY_TYPE_SUBSCRIPTION -> ProductType.SUBSCRIPTION
        else -> null
    }
    val title = raw.title.orEmpty()
    // The proposal's text wins when present; otherwise the chat message's own text is used.
    val text = raw.text ?: messageRaw.text

    return SoulPurchaseMessage(
        id = messageRaw.id,
        text = text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        productType = productType,
        sku = sku,
        baseSku = baseSku,
        title = title
    )
}

/**
 * Wraps the parsed call payload; any exception from mapDataToCall propagates out of
 * toCustomMessage, since nothing here catches it.
 */
private fun mapToCallMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
): SoulCallMessage {
    val jsonData = messageRaw.customData.data
    val callData = mapDataToCall(jsonData)
    return SoulCallMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        callData = callData
    )
}

private fun mapToTakeDownMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo,
    isFrozen: Boolean,
    isBanned: Boolean
): SoulTakeDownMessage {
    val jsonData = messageRaw.customData.data
    // The affected user comes from the payload's "user_id" key, separate from senderId; a missing
    // or non-string value throws, as with the contact-added keys.
    val userId = jsonData["user_id"].asString
    // Ban takes precedence over freeze; neither means the take-down was lifted
    val takeDownState = when {
        isBanned -> TakeDownState.BANNED
        isFrozen -> TakeDownState.FROZEN
        else -> null
    }

    return SoulTakeDownMessage(
        id = messageRaw.id,
        text = messageRaw.text,
        date = messageRaw.date,
        senderId = messageRaw.senderId,
        messageInfo = messageInfo,
        status = status,
        userId = userId,
        takeDownState = takeDownState
    )
}

/**
 * Fallback for unrecognized types: the raw type string and data JsonObject pass through untouched,
 * so consumers of CustomJsonMessage must interpret them.
 */
private fun mapToCustomJsonMessage(
    messageRaw: CustomUserMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo
) = CustomJsonMessage(
    id = messageRaw.id,
    text = messageRaw.text,
    date = messageRaw.date,
    senderId = messageRaw.senderId,
    messageInfo = messageInfo,
    status = status,
    type = messageRaw.customData.type,
    data = messageRaw.customData.data
)
