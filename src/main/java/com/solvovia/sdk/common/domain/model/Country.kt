/*
 * Immutable value that holds a country's numeric id, its name and its code string.
 */
package com.solvovia.sdk.common.domain.model

data class Country(
        val id: Int,
        val name: String,
        val code: String
)
