/*
 * User message with optional photo id, album name and source; unlike text, location and sticker
 * messages, it passes selfDestructed upward.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The source field has no annotation, so Gson derives its key from the field name.
 */
internal class PhotoMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @field:SerializedName("p")
    val photoId: String?,
    @field:SerializedName("pa")
    val albumName: String?,
    val source: String?,
    reply: String? = null,
    selfDestructed: Boolean?
) : UserMessageRaw(date, senderId, id, text, reply, selfDestructed)
