/*
 * Holds one chat participant as received, before toParticipant converts it.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

import java.util.Date

internal class ParticipantRaw(
    val userId: String,
    val status: String,
    val open: Boolean,
    val contact: ContactName?,
    val online: Boolean?,
    val lastSeen: Date?
)
