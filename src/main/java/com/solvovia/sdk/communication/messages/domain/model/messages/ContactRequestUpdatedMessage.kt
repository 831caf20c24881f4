package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import java.util.Date

/**
 * Update contact request message
 */
data class ContactRequestUpdatedMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val contactRequest: ContactRequest
) : ContactRequestMessage()
