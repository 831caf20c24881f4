/*
 * Holds a call message payload as Gson reads it and converts it into the domain CallMessageData.
 * Missing user_from or user_to values become empty strings, and the status text is mapped to a
 * CallStatus.
 */
package com.solvovia.sdk.communication.calls.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import com.solvovia.sdk.communication.calls.domain.model.CallStatus

internal class CallMessageDataRaw(
    @SerializedName("user_from")
    val from: String?,
    @SerializedName("user_to")
    val to: String?,
    val status: String,
    val duration: Int
)

/**
 * For example, status "disconnected" with a null user_from gives DISCONNECTED with caller "", and
 * duration is copied unchanged.
 */
internal fun CallMessageDataRaw.toCallMessageData(): CallMessageData {
    return CallMessageData(
        status = mapToCallStatus(status),
        caller = from.orEmpty(),
        callee = to.orEmpty(),
        duration = duration
    )
}

// Unknown statuses are logged and treated as failed calls
private fun mapToCallStatus(status: String): CallStatus {
    // The match is exact and case-sensitive, so "Failed" or "DISCONNECTED" fall through to the
    // else branch.
    return when (status) {
        "disconnected" -> CallStatus.DISCONNECTED
        "failed" -> CallStatus.FAILED
        else -> {
            // The fingerprint is the same for every unknown value, so these log entries share one
            // key while the message records the actual status text.
            SoulLogger.e(fingerPrint = "${CallStatus::class.java.canonicalName}: Unknown call status", message = "Unknown call status $status")
            CallStatus.FAILED
        }
    }
}
