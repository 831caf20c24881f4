/*
 * Converts raw message models into domain Message types and back again. mapToMessage is the
 * inbound entry point: it first works out the incoming flag from the sender, then dispatches on
 * the raw subtype to a per-type extension, and turns any failure into an InvalidMessage.
 * Message.toMessageRaw is the outbound entry point and dispatches the other way; the outbound
 * converters drop status and MessageInfo, which exist only on the domain side. Custom notification
 * messages are the one outbound case that builds a JSON payload through GsonFactory instead of
 * copying fields.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.BaseUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.IncomingCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.InvalidMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.JsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SecurityEventMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SelfDestructedViewedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.communication.notifications.data.SoulNotificationHighlightInfoRaw
import com.solvovia.sdk.communication.notifications.data.SoulNotificationRaw

/**
 * Every inbound raw message passes through here, and the result is never null: an unmatched raw
 * type or a failed conversion yields InvalidMessage.
 */
internal fun mapToMessage(currentUserId: String?, messageRaw: MessageRaw): Message {
    // A message counts as incoming when its senderId differs from currentUserId, so a null
    // currentUserId marks any non-null sender as incoming. Delete messages, and any type that
    // matches none of the sender-checked branches, are always treated as incoming.
    val isIncoming = when (messageRaw) {
        is UserMessageRaw -> currentUserId != messageRaw.senderId
        is ReadMessageRaw -> currentUserId != messageRaw.senderId
        is DeleteMessageRaw -> true
        is DeliveryMessageRaw -> currentUserId != messageRaw.senderId
        is TypingMessageRaw -> currentUserId != messageRaw.senderId
        is SecurityDataRaw -> currentUserId != messageRaw.senderId
        else -> true
    }

    // Built once before the try so that the fallback InvalidMessage in the catch carries the same
    // incoming flag.
    val messageInfo = MessageInfo(isIncoming)

    return try {
        // Branches are tested top to bottom, so a raw object matching several types is mapped by
        // the first match. Each user-content branch starts the domain message at
        // MessageStatus.SENT.
        when (messageRaw) {
            is TextMessageRaw ->
                messageRaw.toTextMessage(MessageStatus.SENT, messageInfo)
            is PhotoMessageRaw ->
                messageRaw.toPhotoMessage(MessageStatus.SENT, messageInfo)
            is LocationMessageRaw ->
                messageRaw.toLocationMessage(MessageStatus.SENT, messageInfo)
            is AudioMessageRaw ->
                messageRaw.toAudioMessage(MessageStatus.SENT, messageInfo)
            is StickerMessageRaw ->
                messageRaw.toStickerMessage(MessageStatus.SENT, messageInfo)
            is CustomUserMessageRaw ->
                messageRaw.toCustomMessage(MessageStatus.SENT, messageInfo)
            is ReadMessageRaw ->
                messageRaw.toReadMessage(messageInfo)
            is DeliveryMessageRaw ->
                messageRaw.toDeliveryMessage(messageInfo)
            is DeleteMessageRaw ->
                messageRaw.toDeleteMessage(messageInfo)
            is TypingMessageRaw ->
                messageRaw.toTypingMessage(messageInfo)
            is SecurityDataRaw ->
                SecurityEventMessage(messageRaw.date, messageInfo, messageRaw.senderId, messageRaw.security)
            is HistoryMessageRaw ->
                messageRaw.toUserMessage(messageInfo)
            is IncomingCallMessageRaw ->
                messageRaw.toIncomingCallMessage(messageInfo)
            is JsonMessageRaw ->
                messageRaw.toJsonMessage(MessageStatus.SENT, messageInfo)
            else -> InvalidMessage(messageInfo)
        }
    } catch (e: Throwable) {
        // Catching Throwable means even Errors raised inside a converter produce an InvalidMessage
        // instead of propagating. The log message embeds the raw object's toString.
        SoulLogger.e(
            tag = MessageRaw::class.java.canonicalName + ": Can't map",
            message = "Can't map $messageRaw",
            throwable = e
        )
        InvalidMessage(messageInfo)
    }
}

/**
 * A field-for-field copy; status and messageInfo are the only values not taken from the raw
 * message.
 */
internal fun TextMessageRaw.toTextMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): TextMessage = TextMessage(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    status = status,
    reply = reply
)

/**
 * A missing photoId or albumName becomes an empty string, so the domain message never holds null
 * for them. The fifth positional argument is always null here, and the order of all positional
 * arguments must match the PhotoMessage constructor.
 */
internal fun PhotoMessageRaw.toPhotoMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): PhotoMessage = PhotoMessage(
    id,
    text,
    photoId.orEmpty(),
    albumName.orEmpty(),
    null,
    source,
    date,
    senderId,
    messageInfo,
    status,
    reply,
    selfDestructed = selfDestructed
)

/**
 * The raw lat and lng are combined into one Location; toLocationMessageRaw splits them back out.
 */
internal fun LocationMessageRaw.toLocationMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): LocationMessage = LocationMessage(
    id = id,
    text = text,
    location = Location(lat, lng),
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    status = status,
    reply = reply
)

/**
 * Positional arguments must follow the AudioMessage constructor order. The fourth argument is
 * always null here and has no counterpart in toAudioMessageRaw.
 */
internal fun AudioMessageRaw.toAudioMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): AudioMessage = AudioMessage(
    id,
    text,
    audioId,
    null,
    duration,
    date,
    senderId,
    messageInfo,
    status,
    reply
)

internal fun StickerMessageRaw.toStickerMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): StickerMessage = StickerMessage(
    id = id,
    text = text,
    sticker = sticker,
    pack = pack,
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    status = status,
    reply = reply
)

internal fun ReadMessageRaw.toReadMessage(
    messageInfo: MessageInfo
): ReadMessage = ReadMessage(
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    lastReadMessageDate = lastReadMessageDate
)

/**
 * The nested delivery data carries its own senderId, separate from the senderId of the envelope,
 * and both are copied.
 */
internal fun DeliveryMessageRaw.toDeliveryMessage(
    messageInfo: MessageInfo
): DeliveryMessage = DeliveryMessage(
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    deliveryData = DeliveryData(
        id = deliveryData.id,
        senderId = deliveryData.senderId
    )
)

/**
 * Delete messages carry no sender. The id, ids, before and selfDestructed fields are copied as
 * given, whichever of them are set.
 */
internal fun DeleteMessageRaw.toDeleteMessage(
    messageInfo: MessageInfo
): DeleteMessage = DeleteMessage(
    date = date,
    messageInfo = messageInfo,
    deleteData = DeleteData(
        id = deleteData.id,
        ids = deleteData.ids,
        before = deleteData.before,
        selfDestructed = deleteData.selfDestructed
    )
)

internal fun TypingMessageRaw.toTypingMessage(
    messageInfo: MessageInfo
): TypingMessage = TypingMessage(
    date = date,
    senderId = senderId,
    messageInfo = messageInfo,
    type = type
)

internal fun IncomingCallMessageRaw.toIncomingCallMessage(
    messageInfo: MessageInfo
): IncomingCallMessage = IncomingCallMessage(
    date = date,
    messageInfo = messageInfo,
    caller = caller,
    callee = callee
)

/**
 * Maps the payload wrapped in historyData as an ordinary user message with SENT status. It reuses
 * the MessageInfo computed for the wrapper, not one derived from the inner message's sender.
 */
internal fun HistoryMessageRaw.toUserMessage(
    messageInfo: MessageInfo
): UserMessage {
    // There is no else branch, so this compiles only because the six branches cover every subtype
    // of the payload's declared type. Adding a subtype there requires a branch here.
    return when (val message = this.historyData.message) {
        is TextMessageRaw -> message.toTextMessage(MessageStatus.SENT, messageInfo)
        is PhotoMessageRaw -> message.toPhotoMessage(MessageStatus.SENT, messageInfo)
        is LocationMessageRaw -> message.toLocationMessage(MessageStatus.SENT, messageInfo)
        is AudioMessageRaw -> message.toAudioMessage(MessageStatus.SENT, messageInfo)
        is StickerMessageRaw -> message.toStickerMessage(MessageStatus.SENT, messageInfo)
        is CustomUserMessageRaw -> message.toCustomMessage(MessageStatus.SENT, messageInfo)
    }
}

/**
 * Keeps only the JSON payload plus the given status and MessageInfo; no id, date or sender is
 * read.
 */
internal fun JsonMessageRaw.toJsonMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): JsonMessage = JsonMessage(
    json = json,
    messageInfo = messageInfo,
    status = status
)

/**
 * Branches are tested in order, so any listed type that is also a BaseUserMessage is converted
 * before the throwing branch is reached. Only BaseUserMessage instances that match no earlier
 * branch raise IllegalArgumentException.
 */
internal fun Message.toMessageRaw(): MessageRaw {
    return when (this) {
        is TextMessage -> toTextMessageRaw()
        is PhotoMessage -> toPhotoMessageRaw()
        is LocationMessage -> toLocationMessageRaw()
        is AudioMessage -> toAudioMessageRaw()
        is StickerMessage -> toStickerMessageRaw()
        is CustomUserMessage -> toCustomMessageRaw()
        is ReadMessage -> toReadMessageRaw()
        is DeliveryMessage -> toDeliveryMessageRaw()
        is DeleteMessage -> toDeleteMessageRaw()
        is SecurityEventMessage -> toSecurityEventRaw()
        is TypingMessage -> toTypingMessageRaw()
        is JsonMessage -> toJsonMessageRaw()
        is SelfDestructedViewedMessage -> toSelfDestructedViewedMessageRaw()
        is IncomingCallMessage -> toIncomingCallMessageRaw()
        is BaseUserMessage -> throw IllegalArgumentException("Can't send $this")

        is InvalidMessage -> InvalidMessageRaw
    }
}

/**
 * The outbound converters keep only transport fields. A domain message's status and messageInfo
 * are dropped, and on the way back in, mapToMessage supplies them from its own arguments.
 */
internal fun TextMessage.toTextMessageRaw() = TextMessageRaw(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    reply = reply
)

/**
 * The domain photoSource fills the raw source field. Empty photoId or albumName values created by
 * orEmpty on the inbound side are sent as empty strings, not null.
 */
internal fun PhotoMessage.toPhotoMessageRaw(): PhotoMessageRaw =
    PhotoMessageRaw(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        photoId = photoId,
        albumName = albumName,
        source = photoSource,
        reply = reply,
        selfDestructed = selfDestructed
    )

internal fun LocationMessage.toLocationMessageRaw() = LocationMessageRaw(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    lat = location.lat,
    lng = location.lng,
    reply = reply
)

/**
 * Only audioId and duration carry audio details here; the slot that inbound mapping fills with
 * null is not sent.
 */
internal fun AudioMessage.toAudioMessageRaw() = AudioMessageRaw(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    audioId = audioId,
    duration = duration,
    reply = reply
)

internal fun StickerMessage.toStickerMessageRaw() = StickerMessageRaw(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    sticker = sticker,
    pack = pack,
    reply = reply
)

/**
 * Only SoulNotificationMessage and CustomJsonMessage can be converted; the other four subtypes
 * throw NotImplementedError. That is an Error, so it escapes catch blocks that catch only
 * Exception. The when is exhaustive, so a new CustomUserMessage subtype needs a branch here.
 */
internal fun CustomUserMessage.toCustomMessageRaw(): CustomUserMessageRaw {
    return when (this) {
        is SoulNotificationMessage -> {
            toCustomUserMessageRaw()
        }
        is CustomJsonMessage -> {
            // Unlike the notification branch, this passes no reply, so the raw message gets the
            // constructor's default for reply.
            CustomUserMessageRaw(
                id = id,
                text = text,
                date = date,
                senderId = senderId,
                customData = CustomMessageDataRaw(
                    type = type,
                    data = data
                )
            )
        }
        is SoulPurchaseMessage,
        is ContactRequestMessage,
        is SoulCallMessage,
        is SoulTakeDownMessage -> throw NotImplementedError(
            this::class.simpleName + " can't be sent by user, so no need to convert it to JSON"
        )
    }
}

/**
 * Blank fields are collapsed to null from the bottom up. The highlight object exists only if one
 * highlight field is non-blank, and the notification object exists only if avatar, text, event or
 * the highlight survives.
 */
internal fun SoulNotificationMessage.toCustomUserMessageRaw(): CustomUserMessageRaw {
    val notificationHighlightInfoRaw: SoulNotificationHighlightInfoRaw?
    if (notification.highlightMessageId.nullIfEmpty() == null && notification.highlightText.nullIfEmpty() == null) {
        notificationHighlightInfoRaw = null
    } else {
        notificationHighlightInfoRaw = SoulNotificationHighlightInfoRaw(
            messageId = notification.highlightMessageId.nullIfEmpty(),
            text = notification.highlightText.nullIfEmpty(),
        )
    }

    val notificationRaw: SoulNotificationRaw?
    if (notification.avatar.nullIfEmpty() == null &&
        notification.text.nullIfEmpty() == null &&
        notificationHighlightInfoRaw == null &&
        notification.event.nullIfEmpty() == null
    ) {
        notificationRaw = null
    } else {
        notificationRaw = SoulNotificationRaw(
            avatar = notification.avatar.nullIfEmpty(),
            text = notification.text.nullIfEmpty(),
            highlightInfo = notificationHighlightInfoRaw,
            event = notification.event.nullIfEmpty(),
        )
    }

    // Example: blank avatar, text, event and highlight fields give a null notificationRaw and an
    // empty {} for data. With event set to a non-blank value and the rest blank, data is the Gson
    // tree of a notification whose other fields are null.
    val data = if (notificationRaw == null) {
        JsonObject()
    } else {
        // asJsonObject expects the serialized tree to be a JSON object, as it is for a class
        // instance like notificationRaw.
        val gson = GsonFactory.buildGson()
        val jsonElement = gson.toJsonTree(notificationRaw)
        jsonElement.asJsonObject
    }

    return CustomUserMessageRaw(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        customData = CustomMessageDataRaw(
            type = type,
            data = data
        ),
        reply = reply
    )
}

/**
 * The check uses isBlank, so whitespace-only strings also become null, not just empty ones.
 */
private fun String.nullIfEmpty(): String? = if (isBlank()) null else this

/**
 * The domain securityType fills the raw security field. Inbound, mapToMessage builds a
 * SecurityEventMessage directly from the same three values.
 */
internal fun SecurityEventMessage.toSecurityEventRaw(): SecurityDataRaw =
    SecurityDataRaw(
        date = date,
        senderId = senderId,
        security = securityType
    )

/**
 * Read receipts carry no message id; lastReadMessageDate is the only pointer to which messages
 * were read.
 */
internal fun ReadMessage.toReadMessageRaw(): ReadMessageRaw =
    ReadMessageRaw(
        date = date,
        senderId = senderId,
        lastReadMessageDate = lastReadMessageDate
    )

internal fun DeliveryMessage.toDeliveryMessageRaw(): DeliveryMessageRaw =
    DeliveryMessageRaw(
        date = date,
        senderId = senderId,
        deliveryData = DeliveryDataRaw(
            id = deliveryData.id,
            senderId = deliveryData.senderId
        )
    )

internal fun DeleteMessage.toDeleteMessageRaw(): DeleteMessageRaw =
    DeleteMessageRaw(
        date = date,
        deleteData = DeleteDataRaw(
            id = deleteData.id,
            ids = deleteData.ids,
            before = deleteData.before,
            selfDestructed = deleteData.selfDestructed
        )
    )

internal fun TypingMessage.toTypingMessageRaw(): TypingMessageRaw =
    TypingMessageRaw(
        date = date,
        senderId = senderId,
        type = type
    )

/**
 * The domain message id is sent as message_id, naming the message that was viewed.
 */
internal fun SelfDestructedViewedMessage.toSelfDestructedViewedMessageRaw(): SelfDestructedViewedMessageRaw =
    SelfDestructedViewedMessageRaw(
        date = date,
        senderId = senderId,
        id = id
    )

/**
 * No senderId is sent; caller and callee identify both parties.
 */
internal fun IncomingCallMessage.toIncomingCallMessageRaw(): IncomingCallMessageRaw =
    IncomingCallMessageRaw(
        date = date,
        caller = caller,
        callee = callee
    )

/**
 * Only the json payload is sent; the domain status is dropped.
 */
internal fun JsonMessage.toJsonMessageRaw(): JsonMessageRaw =
    JsonMessageRaw(
        json = json
    )
