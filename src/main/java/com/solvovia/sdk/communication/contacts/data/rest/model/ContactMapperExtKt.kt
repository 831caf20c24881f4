@file:JvmName("ContactMapperExtKt")

package com.solvovia.sdk.communication.contacts.data.rest.model

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus

/**
 * Fields are copied one to one; only status is translated.
 */
fun ContactRequestRaw.toContactRequest() =
        ContactRequest(
                id = id,
                dateCreated = dateCreated,
                fromUserId = fromUser,
                toUserId = toUser,
                status = mapToRequestStatus(status),
                chatId = chatId)

/**
 * Matching is exact and case-sensitive. Any other string, empty included, is logged and mapped to
 * UNKNOWN instead of throwing, so an unrecognised status never fails the whole mapping.
 */
private fun mapToRequestStatus(status: String) =
        when (status) {
            "canceled" -> RequestStatus.CANCELED
            "sent" -> RequestStatus.SENT
            "declined" -> RequestStatus.DECLINED
            "approved" -> RequestStatus.APPROVED
            else -> {
                SoulLogger.e(title = "${RequestStatus::class.java.canonicalName}: Unknown request status",
                        message = "Unknown request status $status")
                RequestStatus.UNKNOWN
            }
        }

fun ContactRaw.toContact() = Contact(userId, nickname)
