/*
 * Carries a user message whose content is a caller-defined type string plus an arbitrary Gson
 * JsonObject, alongside the usual text, sender and status fields.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.google.gson.JsonObject
import java.util.Date

data class CustomJsonMessage(
        override val id: String,
        override val text: String,
        override val date: Date,
        override val senderId: String,
        override val messageInfo: MessageInfo,
        override val status: MessageStatus,
        val type: String,
        val data: JsonObject
) : CustomUserMessage()
