/*
 * Sealed root of the message types; every subtype must supply MessageInfo.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class Message {
    abstract val messageInfo: MessageInfo
}
