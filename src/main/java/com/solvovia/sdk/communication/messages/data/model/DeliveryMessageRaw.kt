/*
 * System message with its own "u" sender plus a DeliveryDataRaw under "d", which carries a
 * separate "u".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class DeliveryMessageRaw(
    date: Date,
    @SerializedName("u")
    val senderId: String,
    @SerializedName("d")
    val deliveryData: DeliveryDataRaw
) : SystemMessageRaw(date)
