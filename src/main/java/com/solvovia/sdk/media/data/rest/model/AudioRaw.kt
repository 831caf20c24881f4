/*
 * Converts a raw audio record into the domain Audio, keeping only id, url and duration and
 * dropping the dates, hash, chat id and user id.
 */
package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.Audio
import java.util.Date

internal class AudioRaw(
    val id: String,
    val url: String,
    val duration: Int,
    val hash: String,
    val dateCreated: Date?,
    val dateModified: Date?,
    val expiresTime: Date?,
    val chatId: String?,
    val userId: String
)

internal fun AudioRaw.toAudio(): Audio =
    Audio(
        id = id,
        url = url,
        duration = duration
    )
