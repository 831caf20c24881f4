/*
 * A system message reporting a security event from a sender, with its kind given as a string.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class SecurityEventMessage(
    override val date: Date,
    override val messageInfo: MessageInfo,
    override val senderId: String,
    val securityType: String
) : SystemMessage()
