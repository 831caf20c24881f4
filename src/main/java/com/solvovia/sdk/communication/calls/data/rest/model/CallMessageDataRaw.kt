package com.solvovia.sdk.communication.calls.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * The sender and recipient fields may be null. Status and duration are declared non-null.
 */
internal class CallMessageDataRaw(
    @SerializedName("user_from")
    val from: String?,
    @SerializedName("user_to")
    val to: String?,
    val status: String,
    val duration: Int
)
