/*
 * Plain user message with no extra fields; every argument goes to UserMessageRaw, and
 * selfDestructed stays null.
 */
package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

internal class TextMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
