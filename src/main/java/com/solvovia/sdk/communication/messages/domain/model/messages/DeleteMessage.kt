/*
 * System message carrying deletion details in deleteData; senderId has a default, so callers may
 * omit it, unlike date and messageInfo.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class DeleteMessage(
        override val date: Date,
        override val senderId: String = "",
        override val messageInfo: MessageInfo,
        val deleteData: DeleteData
) : SystemMessage()
