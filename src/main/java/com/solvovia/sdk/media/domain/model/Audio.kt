package com.solvovia.sdk.media.domain.model

/**
 * @param id Audio file ID
 * @param url Audio file download URL
 * @param duration File duration in seconds
 */
data class Audio (
    val id: String,
    val url: String,
    val duration: Int
)
