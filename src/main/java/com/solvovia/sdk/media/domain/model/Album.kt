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
 */
sealed class Album {
    /**
     * AlbumFull adds the photos list while AlbumPreview has just these fields, so code that needs
     * the photos must check for AlbumFull.
     */
    abstract val id: String
    abstract val name: String
    abstract val privacy: AlbumPrivacy
    abstract val photoCount: Int
    abstract val order: Int
    abstract val parameters: JsonObject
    abstract val mainPhoto: Photo?
}
