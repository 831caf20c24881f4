/*
 * Converts raw album records into domain album models and maps privacy values to and from their
 * string form. Both conversions apply the same defaults: a null name becomes empty, null
 * parameters become an empty JsonObject, and the privacy string goes through toAlbumPrivacy.
 */
package com.solvovia.sdk.media.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.media.domain.model.AlbumFull
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.AlbumPrivacy

internal class AlbumRaw(
    val id: String?,
    val name: String?,
    val privacy: String,
    val photoCount: Int,
    val order: Int,
    val parameters: JsonObject?,
    val mainPhoto: PhotoRaw?,
    val photos: List<PhotoRaw>?
)

/**
 * A null id throws IllegalArgumentException instead of defaulting, and photos are not carried into
 * the preview.
 */
internal fun AlbumRaw.toAlbumPreview(): AlbumPreview =
    AlbumPreview(
        id = id ?: throw IllegalArgumentException("Album id can't be null"),
        name = name ?: "",
        privacy = privacy.toAlbumPrivacy(),
        photoCount = photoCount,
        order = order,
        parameters = parameters ?: JsonObject(),
        mainPhoto = mainPhoto?.toPhoto()
    )

/**
 * Null photos become an empty list, and each photo goes through PhotoRaw.toPhoto.
 */
internal fun AlbumRaw.toAlbumFull(): AlbumFull =
    AlbumFull(
        id = id ?: throw IllegalArgumentException("Album id can't be null"),
        name = name ?: "",
        privacy = privacy.toAlbumPrivacy(),
        photoCount = photoCount,
        order = order,
        parameters = parameters ?: JsonObject(),
        mainPhoto = mainPhoto?.toPhoto(),
        photos = photos?.map(PhotoRaw::toPhoto) ?: emptyList()
    )

/**
 * UNLISTED always maps to "unlisted", so a "link" value that was read in is written back as
 * "unlisted".
 */
internal fun AlbumPrivacy.mapToParam(): String =
    when (this) {
        AlbumPrivacy.PRIVATE -> "private"
        AlbumPrivacy.PUBLIC -> "public"
        AlbumPrivacy.UNLISTED -> "unlisted"
    }

// Unknown or missing values fall back to PUBLIC; "link" is treated as UNLISTED.
private fun String?.toAlbumPrivacy(): AlbumPrivacy =
    when (this) {
        "private" -> AlbumPrivacy.PRIVATE
        "unlisted" -> AlbumPrivacy.UNLISTED
        "link" -> AlbumPrivacy.UNLISTED
        else -> AlbumPrivacy.PUBLIC
    }
