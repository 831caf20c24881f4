/*
 * Gson model of a notification highlight, reading JSON key id into messageId; either field may be
 * null.
 */
package com.solvovia.sdk.communication.notifications.data

import com.google.gson.annotations.SerializedName

data class SoulNotificationHighlightInfoRaw(
    @SerializedName("id") val messageId: String?,
    val text: String?
)
