/*
 * A system message from senderId that refers by id to a self-destructed message that has been
 * viewed.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class SelfDestructedViewedMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val id: String
) : SystemMessage()
