package com.solvovia.sdk.common.domain.model

/**
 * Coordinates are stored as given; no range check on lat or lng happens here.
 */
data class Location(
        val lat: Double,
        val lng: Double
)
