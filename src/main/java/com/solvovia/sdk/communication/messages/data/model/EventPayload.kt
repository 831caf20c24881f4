package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps a single message event for a channel.
 */
internal class EventPayload(
    channel: String,
    @SerializedName("event")
    val event: MessageRaw
) : Payload(channel)
