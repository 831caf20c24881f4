/*
 * A system message recording that a sender has read messages up to lastReadMessageDate.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class ReadMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val lastReadMessageDate: Date
) : SystemMessage()
