/*
 * Gson model of a failure's id, sender and error, each mapped to a short JSON key.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class FailedDataRaw(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("u")
    val senderId: String,
    @field:SerializedName("r")
    val error: String
)
