/*
 * Holds a subscription as parsed from the REST layer and converts it to the domain Subscription,
 * turning the raw duration's unit string into a DurationUnit.
 */
package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.Duration
import com.solvovia.sdk.purchases.domain.model.DurationUnit
import com.solvovia.sdk.purchases.domain.model.Subscription

internal class SubscriptionRaw(
    val productName: String,
    val order: Int,
    val duration: DurationRaw,
    val services: List<String>,
    val autoRenewable: Boolean
)

internal fun SubscriptionRaw.toSubscription(): Subscription = Subscription(
    productName,
    order,
    duration.toDuration(),
    services,
    autoRenewable
)

private fun DurationRaw.toDuration(): Duration = Duration(
    number,
    mapToDurationUnit(unit)
)

/**
 * Matching is exact and case-sensitive, so "week" or "Day" throws IllegalArgumentException and
 * aborts the whole toSubscription call.
 */
private fun mapToDurationUnit(unit: String): DurationUnit {
    return when (unit) {
        "day" -> DurationUnit.DAY
        "year" -> DurationUnit.YEAR
        "month" -> DurationUnit.MONTH
        else -> throw IllegalArgumentException("Unknown unit = $unit")
    }
}
