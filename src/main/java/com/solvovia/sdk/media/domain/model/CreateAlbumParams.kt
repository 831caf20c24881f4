package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject
import java.util.Date

/**
 * @param name Custom name for album (required)
 * @param order Number of order for this album in album list
 * @param privacy Privacy type - PUBLIC photos are available for any user, PRIVATE photos are available only for owner, UNLISTED photos are available for owner and people with link (required)
 * @param expiresTime Time when photo will be deleted
 * @param parameters Custom params you can set
 */
data class CreateAlbumParams(
    val name: String,
    val order: Int? = null,
    val privacy: AlbumPrivacy,
    val expiresTime: Date? = null,
    val parameters: JsonObject? = null
)
