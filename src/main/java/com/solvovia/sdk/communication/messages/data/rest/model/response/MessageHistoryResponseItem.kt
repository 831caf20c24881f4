/*
 * Holds one Gson-parsed history entry and turns it into a domain Message for the given user.
 * toMessage builds the message with mapToMessage. It then sets the status to READ only when the
 * server's read_status is true and the result is a UserMessage. Any other result passes through
 * unchanged.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import java.util.Date

/**
 * The message field has no SerializedName, so it binds to the JSON key named message.
 */
internal data class MessageHistoryResponseItem(
    @SerializedName("sent_at")
    val sentAt: Date,
    @SerializedName("read_status")
    val isRead: Boolean,
    val message: MessageRaw,
)

internal fun MessageHistoryResponseItem.toMessage(currentUserId: String): Message {
    /**
     * On the right side, message still refers to the raw property, because the new local is not in
     * scope inside its own initializer.
     */
    val message = mapToMessage(currentUserId, message)
    return if (isRead && message is UserMessage) {
        // This when is used as an expression without else, so it must cover every UserMessage
        // subtype. Adding a subtype fails to compile until it gets a branch here. Each subtype
        // needs its own branch because copy is defined per type.
        when (message) {
            is TextMessage -> message.copy(status = MessageStatus.READ)
            is LocationMessage -> message.copy(status = MessageStatus.READ)
            is PhotoMessage -> message.copy(status = MessageStatus.READ)
            is AudioMessage -> message.copy(status = MessageStatus.READ)
            is StickerMessage -> message.copy(status = MessageStatus.READ)
            is ContactRequestCreatedMessage -> message.copy(status = MessageStatus.READ)
            is ContactRequestUpdatedMessage -> message.copy(status = MessageStatus.READ)
            is ContactAddedMessage -> message.copy(status = MessageStatus.READ)
            is CustomJsonMessage -> message.copy(status = MessageStatus.READ)
            is SoulNotificationMessage -> message.copy(status = MessageStatus.READ)
            is SoulPurchaseMessage -> message.copy(status = MessageStatus.READ)
            is SoulCallMessage -> message.copy(status = MessageStatus.READ)
            is SoulTakeDownMessage -> message.copy(status = MessageStatus.READ)
        }
    } else {
        // Unread entries and non-user messages keep whatever status mapToMessage gave them.
        message
    }
}
