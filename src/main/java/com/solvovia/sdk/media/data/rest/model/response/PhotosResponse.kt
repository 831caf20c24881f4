/*
 * Paged photo response whose body holds one AlbumRaw under "album" and paging data under "_meta",
 * alongside BaseResponse fields.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.data.rest.model.AlbumRaw

internal class PhotosResponse(
    val album: AlbumRaw,
    @SerializedName("_meta") val meta: PaginationMeta
) : BaseResponse()
