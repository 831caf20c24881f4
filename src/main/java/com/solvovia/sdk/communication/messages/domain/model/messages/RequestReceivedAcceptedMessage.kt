package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * Immutable contact-request event holding id, date, sender, message info and status; data-class
 * equality compares all five fields.
 */
data class RequestReceivedAcceptedMessage(
        override val id: String,
        override val date: Date,
        override val senderId: String,
        override val messageInfo: MessageInfo,
        val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
