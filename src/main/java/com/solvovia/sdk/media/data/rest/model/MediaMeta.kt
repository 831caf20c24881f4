/*
 * Immutable value holder for limit, offset and total, with generated equality and copy.
 */
package com.solvovia.sdk.media.data.rest.model

data class MediaMeta(
    val limit: Int,
    val offset: Int,
    val total: Int,
)
