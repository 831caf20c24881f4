package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps a single message event for a channel, passing null as the second base argument.
 */
class EventPayload(
    channel: String,
    @SerializedName("event")
    val event: MessageRaw
) : Payload(channel, null)
