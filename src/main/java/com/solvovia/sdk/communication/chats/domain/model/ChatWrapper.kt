/*
 * Pairs a chat with its latest message, which may be absent.
 */
package com.solvovia.sdk.communication.chats.domain.model

import com.solvovia.sdk.communication.messages.domain.model.messages.Message

data class ChatWrapper(
    val chat: Chat,
    val lastMessage: Message?
)
