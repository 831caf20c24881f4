/*
 * Paged album list response: Gson reads the albums array plus the "_meta" object into meta,
 * alongside the BaseResponse fields.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.data.rest.model.AlbumRaw

internal class AlbumsResponse(
    val albums: List<AlbumRaw>,
    @SerializedName("_meta") val meta: PaginationMeta
) : BaseResponse()
