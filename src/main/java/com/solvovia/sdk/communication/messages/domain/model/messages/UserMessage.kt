/*
 * Shared fields of user-written chat messages; being sealed, its subclasses must sit in this
 * package and module.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class UserMessage : SoulMessage() {
    abstract val id: String
    abstract val text: String
    abstract val status: MessageStatus
    abstract val reply: String?
    abstract val replyMessage: UserMessage?
    open val selfDestructed: Boolean? = null
}
