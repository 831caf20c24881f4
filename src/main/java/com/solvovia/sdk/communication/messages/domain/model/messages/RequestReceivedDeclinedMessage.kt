package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * Data class with the same five fields as the other request messages; equals, hashCode and copy
 * cover all of them.
 */
data class RequestReceivedDeclinedMessage(
        override val id: String,
        override val date: Date,
        override val senderId: String,
        override val messageInfo: MessageInfo,
        val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
