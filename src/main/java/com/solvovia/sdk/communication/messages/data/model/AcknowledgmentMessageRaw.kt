/*
 * System message carrying a date and an AcknowledgmentDataRaw read from JSON key "a".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class AcknowledgmentMessageRaw(
    date: Date,
    @SerializedName("a")
    val acknowledgmentData: AcknowledgmentDataRaw
) : SystemMessageRaw(date)
