package com.solvovia.sdk.communication.chats.domain.model

import java.util.Date

data class Chat internal constructor(
        val id: String,
        val myStatus: String,
        val myOpen: Boolean,
        val participants: List<Participant>,
        val expiresTime: Date,
        val createdTime: Date,
        val freezeTime: Date?,
        val endTime: Date?,
        val channelName: String,
        val creator: String,
        val flags: Int,
        val label: String
) {

    // Freeze time counts only if there is no expiry or it comes before the expiry
    val freezeTimeValidated: Date? = when {
        freezeTime == null -> null
        // An expiry of zero epoch milliseconds means the chat never expires, so any freeze time
        // counts.
        expiresTime.time == 0L -> freezeTime
        // A freeze at or after expiry is dropped, e.g. freeze 500 with expiry 400 gives null.
        freezeTime.time < expiresTime.time -> freezeTime
        else -> null
    }
}
