/*
 * System message wrapping history data under JSON key "h", with its date stored by the base class.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class HistoryMessageRaw(
    date: Date,
    @field:SerializedName("h")
    val historyData: HistoryDataRaw
) : SystemMessageRaw(date)
