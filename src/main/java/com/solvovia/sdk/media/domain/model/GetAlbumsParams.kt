/*
 * Holds a nullable user ID and optional offset paging settings, both defaulting to null.
 */
package com.solvovia.sdk.media.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams

data class GetAlbumsParams(
    val userId: String? = null,
    val offsetParams: OffsetParams? = null
)
