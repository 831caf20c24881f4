/*
 * Defines an immutable chat message that carries call details in callData next to the shared
 * message fields.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import java.util.Date

/**
 * Being a data class, equality and copy() take in every constructor property, callData included.
 */
public data class SoulCallMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    public val callData: CallMessageData,
) : CustomUserMessage()
