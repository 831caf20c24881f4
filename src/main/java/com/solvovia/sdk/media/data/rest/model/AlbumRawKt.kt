@file:JvmName("AlbumRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.media.domain.model.AlbumFull
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.AlbumPrivacy

/**
 * A preview drops the photo list and keeps only mainPhoto.
 */
fun AlbumRaw.toAlbumPreview() =
    AlbumPreview(
        name,
        privacy.toAlbumPrivacy(),
        photoCount,
        order,
        parameters ?: JsonObject(),
        mainPhoto?.toPhoto()
    )

fun AlbumRaw.toAlbumFull() =
    AlbumFull(
        name,
        privacy.toAlbumPrivacy(),
        photoCount,
        order,
        parameters ?: JsonObject(),
        mainPhoto?.toPhoto(),
        photos?.map { it.toPhoto() } ?: emptyList()
    )

/**
 * "link" also maps to UNLISTED, and null or unknown values fall back to PUBLIC. So a "link" album
 * is sent back as "unlisted".
 */
private fun String?.toAlbumPrivacy() = when (this) {
    "private" -> AlbumPrivacy.PRIVATE
    "unlisted" -> AlbumPrivacy.UNLISTED
    "link" -> AlbumPrivacy.UNLISTED
    else -> AlbumPrivacy.PUBLIC
}

/**
 * The when is exhaustive, so a new AlbumPrivacy value will not compile until it has a wire string
 * here.
 */
fun AlbumPrivacy.mapToParam() =
    when (this) {
        AlbumPrivacy.PRIVATE -> "private"
        AlbumPrivacy.PUBLIC -> "public"
        AlbumPrivacy.UNLISTED -> "unlisted"
    }
