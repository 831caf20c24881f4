/*
 * Records a call from caller to callee; senderId defaults to empty when omitted.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class IncomingCallMessage(
    override val date: Date,
    override val senderId: String = "",
    override val messageInfo: MessageInfo,
    val caller: String,
    val callee: String
) : SystemMessage()
