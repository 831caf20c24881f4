/*
 * Wraps a raw Gson JsonElement with its direction and delivery status.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.google.gson.JsonElement

data class JsonMessage(
    val json: JsonElement,
    override val messageInfo: MessageInfo,
    val status: MessageStatus
) : Message()
