/*
 * Sealed base for custom user messages, defaulting reply and replyMessage to null.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class CustomUserMessage : UserMessage() {
    override val reply: String? = null
    override val replyMessage: UserMessage? = null
}
