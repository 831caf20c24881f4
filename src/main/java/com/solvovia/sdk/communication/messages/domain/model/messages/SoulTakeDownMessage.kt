/*
 * Holds a custom user message with the common message fields plus a user id and a take-down state,
 * which may be null.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.users.domain.model.TakeDownState
import java.util.Date

data class SoulTakeDownMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val userId: String,
    val takeDownState: TakeDownState?
) : CustomUserMessage()
