/*
 * Gson model of an acknowledgment payload: JSON "id" and "u" become id and senderId.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class AcknowledgmentDataRaw(
    @SerializedName("id")
    val id: String,
    @SerializedName("u")
    val senderId: String
)
