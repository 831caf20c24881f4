/*
 * Event record with a ChatRaw payload beside the common EventRaw fields; being internal, it is
 * usable only within its module.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import java.util.Date

internal class ChatEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val chat: ChatRaw,
) : EventRaw()
