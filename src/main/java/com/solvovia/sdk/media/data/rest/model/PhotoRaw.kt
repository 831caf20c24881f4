/*
 * Converts raw photo records into domain Photo values. toPhoto copies the plain fields, sends the
 * single original through toOriginalProperties and sends each thumbnail through
 * toThumbnailProperties, both built from the same PropertiesRaw shape.
 */
package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.OriginalProperties
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.media.domain.model.ThumbnailProperties
import java.util.Date

internal class PhotoRaw(
    val id: String,
    val expiresTime: Date?,
    val original: PropertiesRaw,
    val thumbnails: List<PropertiesRaw>?,
    val main: Boolean,
    val source: String?
)

/**
 * Null thumbnails become an empty list, so the resulting thumbnails list is never null.
 */
internal fun PhotoRaw.toPhoto(): Photo =
    Photo(
        id = id,
        expiresTime = expiresTime,
        original = original.toOriginalProperties(),
        thumbnails = thumbnails?.map(PropertiesRaw::toThumbnailProperties) ?: emptyList(),
        main = main,
        source = source
    )

/**
 * The name is dropped here; only thumbnails keep it.
 */
internal fun PropertiesRaw.toOriginalProperties(): OriginalProperties =
    OriginalProperties(
        url = url,
        width = width,
        height = height
    )

internal fun PropertiesRaw.toThumbnailProperties(): ThumbnailProperties =
    ThumbnailProperties(
        name = name,
        url = url,
        width = width,
        height = height
    )
