/*
 * Holds three plain Int counts; the constructor checks no relation between them.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPRecommendationsLimit(
        val available: Int,
        val used: Int,
        val limit: Int
)
