/*
 * Sealed SoulMessage branch forcing each subclass to supply a string id.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class BaseUserMessage : SoulMessage() {
    abstract val id: String
}
