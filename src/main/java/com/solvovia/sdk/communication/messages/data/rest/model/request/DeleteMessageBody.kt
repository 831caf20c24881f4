/*
 * JSON body for a single-message delete, sending its flag as for_all.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName

internal class DeleteMessageBody(
    @SerializedName("for_all")
    val deleteForAll: Boolean,
)
