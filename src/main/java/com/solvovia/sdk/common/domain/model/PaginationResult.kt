/*
 * One page number, a flag marking the last page, and that page's items; plain class without value
 * equality.
 */
package com.solvovia.sdk.common.domain.model

class PaginationResult<T>(
    val page: Int,
    val isLastPage: Boolean,
    val result: List<T>
)
