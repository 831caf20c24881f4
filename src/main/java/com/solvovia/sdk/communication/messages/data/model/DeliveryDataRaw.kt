/*
 * Gson model of a delivery payload that maps JSON "id" and "u".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class DeliveryDataRaw(
    @SerializedName("id")
    val id: String,
    @SerializedName("u")
    val senderId: String
)
