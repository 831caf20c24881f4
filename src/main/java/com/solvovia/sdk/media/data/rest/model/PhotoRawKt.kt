@file:JvmName("PhotoRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.OriginalProperties
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.media.domain.model.ThumbnailProperties

fun PhotoRaw.toPhoto() =
    Photo(
        id,
        expiresTime,
        original.toOriginalProperties(),
        thumbnails?.map { it.toThumbnailProperties() }
            ?: emptyList(),
        main
    )

/**
 * The original keeps no name; only thumbnails carry one.
 */
fun PropertiesRaw.toOriginalProperties() =
    OriginalProperties(
        url,
        width,
        height
    )

fun PropertiesRaw.toThumbnailProperties() =
    ThumbnailProperties(
        name,
        url,
        width,
        height
    )
