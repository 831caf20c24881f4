/*
 * Holds a user text message with the common fields; reply and replyMessage default to null, so
 * callers building non-replies can omit them.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class TextMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val reply: String? = null,
    override val replyMessage: UserMessage? = null
) : UserMessage()
