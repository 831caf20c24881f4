/*
 * Holds one chat member's state; only this module can construct it, and contact and presence
 * fields may be null.
 */
package com.solvovia.sdk.communication.chats.domain.model

import java.util.Date

data class Participant internal constructor(
        val userId: String,
        val status: String,
        val open: Boolean,
        val contactName: String?,
        val isOnline: Boolean?,
        val lastSeen: Date?
)
