/*
 * System message carrying nested failure details under key "f"; the base class holds the date.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class FailedMessageRaw(
    date: Date,
    @field:SerializedName("f")
    val failedData: FailedDataRaw
) : SystemMessageRaw(date)
