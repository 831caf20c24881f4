/*
 * System message with a date, whose delete details come from the JSON "delete" object.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class DeleteMessageRaw(
    date: Date,
    @SerializedName("delete")
    val deleteData: DeleteDataRaw
) : SystemMessageRaw(date)
