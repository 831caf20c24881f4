/*
 * User message whose type-specific payload sits under JSON key "s"; toCustomMessage dispatches on
 * that payload's type.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class CustomUserMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("s")
    val customData: CustomMessageDataRaw,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
