/*
 * Gson request body for an album; each of its five fields may be null.
 */
package com.solvovia.sdk.media.data.rest.model.request

import com.google.gson.JsonObject
import java.util.Date

internal class AlbumBody(
    val name: String?,
    val order: Int?,
    val privacy: String?,
    val expiresTime: Date?,
    val parameters: JsonObject?
)
