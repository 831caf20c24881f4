/*
 * Converts the REST contact and contact-request models into their domain counterparts and turns
 * the raw status string into a RequestStatus; an unrecognised status is logged as an error and
 * becomes UNKNOWN instead of throwing.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus

internal fun ContactRequestRaw.toContactRequest(): ContactRequest =
    ContactRequest(
        id = id,
        dateCreated = dateCreated,
        fromUser = fromUser,
        toUser = toUser,
        status = mapToRequestStatus(status),
        chatId = chatId
    )

internal fun ContactRaw.toContact(): Contact =
    Contact(
        userId = userId,
        nickname = nickname
    )

/**
 * Matching is exact and case-sensitive, so "Sent" or " sent" goes to the else branch.
 */
private fun mapToRequestStatus(status: String): RequestStatus = when (status) {
    "sent" -> RequestStatus.SENT
    "approved" -> RequestStatus.APPROVED
    "declined" -> RequestStatus.DECLINED
    "canceled" -> RequestStatus.CANCELED
    else -> {
        SoulLogger.e(
            tag = "${RequestStatus::class.java.canonicalName}: Unknown request status",
            message = "Unknown request status $status"
        )
        // Returning UNKNOWN lets one unexpected status still map instead of failing the call.
        RequestStatus.UNKNOWN
    }
}
