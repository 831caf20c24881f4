/*
 * Pairs a required audio ID with an optional user ID that defaults to null.
 */
package com.solvovia.sdk.media.domain.model

data class GetAudioParams(
    val userId: String? = null,
    val audioId: String
)
