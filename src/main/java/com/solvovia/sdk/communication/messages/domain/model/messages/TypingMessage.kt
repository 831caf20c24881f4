/*
 * Typing event sent as a system message, carrying its sender, time, message info and a type
 * string.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class TypingMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val type: String
) : SystemMessage()
