package com.solvovia.sdk.media.domain.model

/**
 * @param userId Unique identifier in database
 * @param albumName Album name
 * @param source Album link source
 */
data class GetAlbumParams(
    val userId: String? = null,
    val albumName: String,
    val source: String? = null
)
