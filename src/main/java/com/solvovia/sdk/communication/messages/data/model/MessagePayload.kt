/*
 * Concrete Payload that pairs a channel with any MessageRaw, serialized under key "message".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class MessagePayload(
    channel: String,
    @field:SerializedName("message")
    val message: MessageRaw
) : Payload(channel)
