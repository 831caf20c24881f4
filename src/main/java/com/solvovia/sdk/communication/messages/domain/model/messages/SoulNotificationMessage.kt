/*
 * Defines an immutable chat message that wraps a SoulNotification, with a free-form type string
 * next to the shared message fields.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import java.util.Date

/**
 * As a data class, equals and hashCode compare all eight constructor properties, the nested
 * notification included.
 */
public data class SoulNotificationMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    public val type: String,
    public val notification: SoulNotification,
) : CustomUserMessage()
