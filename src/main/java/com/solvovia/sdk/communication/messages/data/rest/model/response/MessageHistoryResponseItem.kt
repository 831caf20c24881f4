package com.solvovia.sdk.communication.messages.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import java.util.Date

/**
 * The server's read_status becomes isRead, which toMessage uses to force READ status.
 */
internal data class MessageHistoryResponseItem(
    @SerializedName("sent_at")
    val sentAt: Date,
    @SerializedName("read_status")
    val isRead: Boolean,
    val message: MessageRaw,
)
