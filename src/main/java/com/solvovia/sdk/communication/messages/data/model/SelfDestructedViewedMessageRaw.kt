/*
 * System message naming a sender and a target message id under "message_id", plus a private open
 * flag that defaults to true.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class SelfDestructedViewedMessageRaw(
    date: Date,
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("message_id")
    val id: String,
    // Only serialized, never read back
    @field:SerializedName("open")
    private val open: Boolean = true
) : SystemMessageRaw(date)
