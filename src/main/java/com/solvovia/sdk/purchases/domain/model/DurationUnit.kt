/*
 * Units a Duration counts in: days, months or years.
 */
package com.solvovia.sdk.purchases.domain.model

enum class DurationUnit {
    DAY,
    MONTH,
    YEAR
}
