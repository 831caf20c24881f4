/*
 * Event subtype carrying the affected Chat beside the shared Event fields; lastMessage is
 * nullable, so consumers must handle its absence.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import java.util.Date

data class ChatEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val chat: Chat,
    val lastMessage: Message?
) : Event()
