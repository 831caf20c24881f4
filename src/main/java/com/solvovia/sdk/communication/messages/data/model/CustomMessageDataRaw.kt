/*
 * Gson maps a custom message's JSON keys "t" and "d" to a type string and an unparsed payload
 * object.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class CustomMessageDataRaw(
    @SerializedName("t") val type: String,
    @SerializedName("d") val data: JsonObject
)
