/*
 * JSON body deleting the listed message ids; the flag is sent as for_all.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName

internal class DeleteSeveralMessagesBody(
    @SerializedName("for_all")
    val deleteForAll: Boolean,
    val ids: List<String>,
)
