/*
 * History entry payload pairing sender and device ids with a nested user message, each mapped to a
 * short Gson key.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class HistoryDataRaw(
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("d")
    val deviceId: String,
    @field:SerializedName("m")
    val message: UserMessageRaw
)
