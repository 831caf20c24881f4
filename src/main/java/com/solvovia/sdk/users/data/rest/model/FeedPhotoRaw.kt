/*
 * Gson model of one feed photo, holding its URL, width and height under same-named JSON keys.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class FeedPhotoRaw(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
