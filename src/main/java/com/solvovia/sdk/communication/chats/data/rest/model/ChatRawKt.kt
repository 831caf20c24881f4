@file:JvmName("ChatRawKt")

package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.Participant

/**
 * Only label gets a fallback here: a null label becomes an empty string.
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
 * A missing contact gives a null nickname. online and lastSeen are passed on as nullable.
 */
private fun ParticipantRaw.toParticipant() = Participant(
    userId = userId,
    status = status,
    open = open,
    contactName = contact?.nickname,
    isOnline = online,
    lastSeen = lastSeen
)
