/*
 * A Message with only direction info, carrying no content or status.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

data class InvalidMessage(
    override val messageInfo: MessageInfo
) : Message()
