/*
 * Holds a required album name plus an optional user ID, offset paging settings and source string,
 * each defaulting to null.
 */
package com.solvovia.sdk.media.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams

data class GetPhotosParams(
    val userId: String? = null,
    val albumName: String,
    val offsetParams: OffsetParams? = null,
    val source: String? = null
)
