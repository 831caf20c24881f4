package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import java.util.Date

/**
 * Chat as parsed by Gson, which skips Kotlin null checks and defaults, so absent fields can still
 * be null.
 */
internal class ChatRaw(
    val id: String,
    val myStatus: String,
    val myOpen: Boolean,
    val participants: List<ParticipantRaw>,
    val createdTime: Date,
    val expiresTime: Date,
    val freezeTime: Date? = null,
    val endTime: Date? = null,
    val channelName: String,
    val creator: String,
    val flags: Int,
    val label: String?,
    val lastMessage: MessageHistoryResponseItem?
)
