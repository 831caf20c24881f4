@file:JvmName("SubscriptionRawKt")

package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.Duration
import com.solvovia.sdk.purchases.domain.model.DurationUnit
import com.solvovia.sdk.purchases.domain.model.Subscription

internal fun SubscriptionRaw.toSubscription(): Subscription = Subscription(
        productName = productName,
        order = order,
        duration = duration.toDuration(),
        services = services,
        autoRenewable = autoRenewable
)

private fun DurationRaw.toDuration(): Duration = Duration(
        number = number,
        unit = mapToDurationUnit(unit)
)

/**
 * This match is case-sensitive, unlike mapToProductType, so "Day" or "MONTH" throws
 * IllegalArgumentException and fails the subscription.
 */
private fun mapToDurationUnit(unit: String): DurationUnit = when (unit) {
    "day" -> DurationUnit.DAY
    "month" -> DurationUnit.MONTH
    "year" -> DurationUnit.YEAR
    else -> throw IllegalArgumentException("Unknown unit = $unit")
}
