/*
 * Immutable value that pairs a city's id and name with the Region it belongs to.
 */
package com.solvovia.sdk.common.domain.model

data class City(
        val id: Int,
        val name: String,
        val region: Region
)
