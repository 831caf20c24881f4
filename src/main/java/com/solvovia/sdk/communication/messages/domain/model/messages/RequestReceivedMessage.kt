package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * ContactRequestSystemMessage data class carrying an id, date, sender id, message info and a
 * RequestStatus.
 */
data class RequestReceivedMessage(
    override val id: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
