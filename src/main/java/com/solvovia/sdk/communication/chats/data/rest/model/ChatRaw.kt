/*
 * Holds a chat as it arrives in a REST response and maps it, with its participants, into the
 * domain Chat and Participant models.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.Participant
import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import java.util.Date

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

/**
 * Participants are converted one by one, keeping list order, and a null label becomes an empty
 * string.
 */
internal fun ChatRaw.toChat() = Chat(
    id = id,
    myStatus = myStatus,
    myOpen = myOpen,
    participants = participants.map { it.toParticipant() },
    expiresTime = expiresTime,
    createdTime = createdTime,
    freezeTime = freezeTime,
    endTime = endTime,
    channelName = channelName,
    creator = creator,
    flags = flags,
    label = label ?: ""
)

/**
 * contactName is null when the participant has no contact, and online is copied to isOnline as is,
 * including null.
 */
private fun ParticipantRaw.toParticipant() = Participant(
    userId = userId,
    status = status,
    open = open,
    contactName = contact?.nickname,
    isOnline = online,
    lastSeen = lastSeen
)
