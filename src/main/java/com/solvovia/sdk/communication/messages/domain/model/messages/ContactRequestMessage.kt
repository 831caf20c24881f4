package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

/**
 * Base class for all the contact request-related messages
 */
sealed class ContactRequestMessage : CustomUserMessage() {
    /**
     * Non-null in every subclass, so each message always carries its request.
     */
    abstract val contactRequest: ContactRequest
}
