/*
 * Immutable contact-request system message that overrides id, date, senderId and messageInfo, and
 * adds its own requestStatus.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class RequestSentCanceledMessage(
    override val id: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
