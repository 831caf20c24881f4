/*
 * JSON body deleting messages before a date; only the flag is renamed to for_all.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class DeleteMessagesBody(
    @SerializedName("for_all")
    val deleteForAll: Boolean,
    val before: Date,
)
