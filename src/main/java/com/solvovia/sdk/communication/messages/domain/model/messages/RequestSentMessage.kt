/*
 * Contact-request system message carrying the base fields and a requestStatus; data-class copy()
 * can change any single one of them.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class RequestSentMessage(
    override val id: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val requestStatus: RequestStatus
) : ContactRequestSystemMessage()
