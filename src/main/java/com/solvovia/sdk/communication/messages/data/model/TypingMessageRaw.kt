/*
 * System message carrying a sender under "u" and a type string under "type".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class TypingMessageRaw(
    date: Date,
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("type")
    val type: String
) : SystemMessageRaw(date)
