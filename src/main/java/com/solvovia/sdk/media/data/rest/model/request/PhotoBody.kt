/*
 * Request body for photo metadata; every field may be null, and Gson writes albumId under the key
 * "album".
 */
package com.solvovia.sdk.media.data.rest.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class PhotoBody(
    val order: Int?,
    val mainPhoto: Boolean?,
    val expiresTime: Date?,
    @SerializedName("album") val albumId: String?,
    val source: String?
)
