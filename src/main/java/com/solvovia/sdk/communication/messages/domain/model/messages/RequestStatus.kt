/*
 * Maps raw status strings to RequestStatus values; any string outside the four lowercase constants
 * becomes UNKNOWN.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

enum class RequestStatus {

    SENT, APPROVED, DECLINED, CANCELED, UNKNOWN
}

private const val STATUS_SENT = "sent"
private const val STATUS_APPROVED = "approved"
private const val STATUS_DECLINED = "declined"
private const val STATUS_CANCELED = "canceled"

/**
 * Matching is exact and case-sensitive, so "Sent" or " sent" falls through to UNKNOWN rather than
 * SENT.
 */
fun String.toStatus(): RequestStatus {
    return when(this) {
        STATUS_SENT -> RequestStatus.SENT
        STATUS_APPROVED -> RequestStatus.APPROVED
        STATUS_DECLINED -> RequestStatus.DECLINED
        STATUS_CANCELED -> RequestStatus.CANCELED
        else -> RequestStatus.UNKNOWN
    }
}
