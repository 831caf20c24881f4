/*
 * Gson payload of a notification where any field may be null, with the JSON key highlight read
 * into highlightInfo.
 */
package com.solvovia.sdk.communication.notifications.data

import com.google.gson.annotations.SerializedName

data class SoulNotificationRaw(
    val avatar: String?,
    val text: String?,
    @SerializedName("highlight") val highlightInfo: SoulNotificationHighlightInfoRaw?,
    val event: String?
)
