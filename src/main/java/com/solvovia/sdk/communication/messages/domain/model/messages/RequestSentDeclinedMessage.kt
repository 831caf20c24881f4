/*
 * Value type for a contact-request system message: the shared base fields are overridden here,
 * with requestStatus added alongside them.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class RequestSentDeclinedMessage(
    override val id: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
