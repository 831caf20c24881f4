/*
 * Sealed base giving every payload a channel string under JSON key "channel".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal sealed class Payload(
    @field:SerializedName("channel")
    val channel: String
)
