/*
 * Immutable limit, offset and total counts, all three required and non-null.
 */
package com.solvovia.sdk.common.domain.model

data class PaginationMeta(
        val limit: Int,
        val offset: Int,
        val total: Int
)
