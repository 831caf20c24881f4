package com.solvovia.sdk.purchases.domain.model

/**
 * A length of time, such as number 3 with unit MONTH.
 */
data class Duration(
    val number: Int,
    val unit: DurationUnit
)
