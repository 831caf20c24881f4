/*
 * Names an album by albumName and carries optional changes to it: a new name, order, privacy,
 * expiry Date and a Gson JsonObject of parameters, each defaulting to null.
 */
package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class PatchAlbumParams(
    val albumName: String,
    val newAlbumName: String? = null,
    val order: Int? = null,
    val privacy: AlbumPrivacy? = null,
    val expiresTime: Date? = null,
    val parameters: JsonObject? = null
)
