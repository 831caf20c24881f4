/*
 * Gson targets for an announcement and its photos; each SerializedName gives the JSON key, such as
 * is_published for isPublished.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class AnnouncementRaw(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("photos")
    val photos: List<AnnouncementPhotoRaw>?,
    @SerializedName("is_published")
    val isPublished: Boolean
)

/**
 * Width and height are Ints, so a fractional JSON number fails to parse.
 */
internal class AnnouncementPhotoRaw(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
