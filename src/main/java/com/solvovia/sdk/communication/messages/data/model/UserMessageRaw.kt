/*
 * Sealed base for user messages that maps sender, id, text and optional reply to short keys, plus
 * the inherited "t" date.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * selfDestructed defaults to null; PhotoMessageRaw passes it, while text, location and sticker
 * messages do not.
 */
internal sealed class UserMessageRaw(
    date: Date,
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("m")
    val text: String,
    @field:SerializedName("reply")
    val reply: String?,
    @field:SerializedName("self_destructed")
    val selfDestructed: Boolean? = null
) : SoulMessageRaw(date)
