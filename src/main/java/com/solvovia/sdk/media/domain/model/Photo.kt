/*
 * Models a photo with its original image, thumbnails, main flag, and nullable expiry and source.
 */
package com.solvovia.sdk.media.domain.model

import java.util.Date

data class Photo(
    val id: String,
    val expiresTime: Date?,
    val original: OriginalProperties,
    val thumbnails: List<ThumbnailProperties>,
    val main: Boolean,
    val source: String?,
)
