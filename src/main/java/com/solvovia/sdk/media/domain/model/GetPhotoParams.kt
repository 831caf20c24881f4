/*
 * Identifies one photo by a required album name and photo ID, with an optional user ID.
 */
package com.solvovia.sdk.media.domain.model

data class GetPhotoParams(
    val userId: String? = null,
    val albumName: String,
    val photoId: String
)
