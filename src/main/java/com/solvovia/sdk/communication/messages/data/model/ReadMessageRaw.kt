/*
 * System message pairing a sender with a last-read date under key "rt", next to the inherited "t"
 * date.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class ReadMessageRaw(
    date: Date,
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("rt")
    val lastReadMessageDate: Date
) : SystemMessageRaw(date)
