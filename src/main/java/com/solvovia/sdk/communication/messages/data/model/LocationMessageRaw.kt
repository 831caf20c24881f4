/*
 * User message adding latitude and longitude under keys "lat" and "lng"; the other fields go to
 * UserMessageRaw, so selfDestructed stays null.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class LocationMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @field:SerializedName("lat")
    val lat: Double,
    @field:SerializedName("lng")
    val lng: Double,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
