/*
 * Builds outgoing chat messages from caller input and fills in the fields the caller should not
 * choose. Content messages (text, photo, location, audio) get a fresh random id and PENDING
 * status. Control messages (read, delivery, typing, self-destructed viewed, security event) get no
 * generated id and no status. Every message except the JSON one is stamped with
 * SoulDateProvider.serverDate() and the sender id from authStorage, and every message starts with
 * MessageInfo(false). The calls need no set order, but all of them except createJsonMessage need a
 * stored user id.
 */
package com.solvovia.sdk.communication.messages.domain

import com.google.gson.JsonElement
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.JsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SecurityEventMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SelfDestructedViewedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import java.util.Date
import java.util.UUID

/**
 * authStorage is read on each creation call and not cached here, so a user id stored or cleared
 * after construction affects the next message built.
 */
class MessageCreator(
    private val authStorage: AuthDataStorage
) {

    /**
     * reply is passed through unchanged and defaults to null when omitted; nothing here checks
     * that it refers to an existing message.
     */
    fun createTextMessage(text: String, reply: String? = null) = TextMessage(
        id = createId(),
        text = text,
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        status = MessageStatus.PENDING,
        reply = reply
    )

    /**
     * photoFile is always null at creation; photoId, albumName and source are what identify the image
     * here.
     */
    fun createPhotoMessage(
        text: String,
        photoId: String,
        albumName: String,
        source: String?,
        reply: String? = null,
        selfDestructed: Boolean? = null
    ) = PhotoMessage(
        id = createId(),
        text = text,
        photoId = photoId,
        albumName = albumName,
        photoFile = null,
        photoSource = source,
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        status = MessageStatus.PENDING,
        reply = reply,
        selfDestructed = selfDestructed
    )

    /**
     * The Location is stored as given, without any validation.
     */
    fun createLocationMessage(
        text: String,
        location: Location,
        reply: String? = null
    ) = LocationMessage(
        id = createId(),
        text = text,
        location = location,
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        status = MessageStatus.PENDING,
        reply = reply
    )

    /**
     * As with photos, audioFile starts null; duration is passed through without a range check.
     */
    fun createAudioMessage(
        text: String,
        audioId: String,
        duration: Int,
        reply: String? = null
    ) = AudioMessage(
        id = createId(),
        text = text,
        audioId = audioId,
        audioFile = null,
        duration = duration,
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        status = MessageStatus.PENDING,
        reply = reply
    )

    /**
     * This is the only creator that skips getSenderId, so it is the one that still works without
     * stored credentials; it also sets no id and no date.
     */
    fun createJsonMessage(json: JsonElement) = JsonMessage(
        json = json,
        messageInfo = MessageInfo(false),
        status = MessageStatus.PENDING
    )

    /**
     * date comes from SoulDateProvider like the others, while lastReadMessageDate is taken from
     * the caller unchanged, so the two can differ.
     */
    fun createReadMessage(lastReadMessageDate: Date) = ReadMessage(
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        lastReadMessageDate = lastReadMessageDate
    )

    fun createDeliveryMessage(deliveryData: DeliveryData) = DeliveryMessage(
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        deliveryData = deliveryData
    )

    fun createTypingMessage(type: String) = TypingMessage(
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        type = type
    )

    /**
     * id is set to the caller's messageId, not to a new UUID from createId.
     */
    fun createSelfDestructedViewedMessage(messageId: String) = SelfDestructedViewedMessage(
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        id = messageId
    )

    fun createSecurityEventMessage(type: String) = SecurityEventMessage(
        date = SoulDateProvider.serverDate(),
        senderId = getSenderId(),
        messageInfo = MessageInfo(false),
        securityType = type
    )

    /**
     * Generates a random UUID string locally, so each content message gets an id that is unique
     * with overwhelming likelihood, without a server round trip.
     */
    private fun createId() = UUID.randomUUID().toString()

    /**
     * Throws CredentialsNotFoundException when authStorage.userId is null, so any creator that
     * sets senderId fails before it builds an object.
     */
    private fun getSenderId() = authStorage.userId ?: throw CredentialsNotFoundException()
}
