/*
 * User message that adds an audio reference from "au" and an integer "duration"; the shared fields
 * and optional reply go to UserMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class AudioMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("au")
    val audioId: String,
    @SerializedName("duration")
    val duration: Int,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
