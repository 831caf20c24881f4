/*
 * Holds a duration parsed from JSON as a count and a unit string.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class DurationRaw(
    val number: Int,
    val unit: String
)
