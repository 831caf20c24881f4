package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject

/**
 * @param id Unique identifier for album in database
 * @param name Custom name for album
 * @param privacy Privacy type - PUBLIC photos are available for any user, PRIVATE photos are available only for owner, UNLISTED photos are available for owner and people with link
 * @param photoCount Number of active photos
 * @param order Number of order for this album in album list
 * @param parameters Custom params you can set
 * @param mainPhoto Main photo of the album, if any
 * @param photos List of photos in album
 */
data class AlbumFull(
    override val id: String,
    override val name: String,
    override val privacy: AlbumPrivacy,
    override val photoCount: Int,
    override val order: Int,
    override val parameters: JsonObject,
    override val mainPhoto: Photo?,
    val photos: List<Photo>
) : Album()
