/*
 * One page of results from a paginated endpoint, with the total count and a last-page flag, each
 * mapped from its JSON key.
 */
package com.solvovia.sdk.common.data.rest

import com.google.gson.annotations.SerializedName

internal class PaginationResponse<T>(
    @SerializedName("count") val count: Int,
    @SerializedName("last_page") val isLastPage: Boolean,
    @SerializedName("results") val result: List<T>
)
