/*
 * Domain contact request between two users, linked to a chat by chatId.
 */
package com.solvovia.sdk.communication.contacts.domain.model

import java.util.Date

data class ContactRequest(
    val id: String,
    val dateCreated: Date,
    val fromUser: String,
    val toUser: String,
    val status: RequestStatus,
    val chatId: String
)
