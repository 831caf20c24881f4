package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * Sealed BaseUserMessage branch that adds no members of its own.
 */
sealed class ContactRequestSystemMessage : BaseUserMessage()
