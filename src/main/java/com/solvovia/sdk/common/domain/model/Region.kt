/*
 * Immutable value that links a region's id and name to its parent Country.
 */
package com.solvovia.sdk.common.domain.model

data class Region(
        val id: Int,
        val name: String,
        val country: Country
)
