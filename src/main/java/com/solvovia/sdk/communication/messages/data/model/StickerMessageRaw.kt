/*
 * User message with unannotated sticker and pack fields keyed by field name; text may be omitted.
 */
package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

internal class StickerMessageRaw(
    id: String,
    text: String = "",
    date: Date,
    senderId: String,
    val sticker: String,
    val pack: String,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
