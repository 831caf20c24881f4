/*
 * Holds a patch request for one photo, keyed by album name and photo id, with each optional field
 * defaulting to null.
 */
package com.solvovia.sdk.media.domain.model

import java.util.Date

data class PatchPhotoParams(
    val albumName: String,
    val photoId: String,
    val order: Int? = null,
    val mainPhoto: Boolean? = null,
    val expiresTime: Date? = null,
    val albumId: String? = null,
    val grantAccessToUserId: String? = null,
    val source: String? = null,
) {

    fun arePhotoParamsChanged(): Boolean {
        // grantAccessToUserId is not checked here.
        return order != null || mainPhoto != null || expiresTime != null || albumId != null || source != null
    }
}
