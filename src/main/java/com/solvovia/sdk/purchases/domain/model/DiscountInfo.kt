/*
 * A discount offer; offerKey is the one nullable field.
 */
package com.solvovia.sdk.purchases.domain.model

data class DiscountInfo(
    val offerBundle: String,
    val offerKey: String?,
    val type: String,
    val bundleName: String,
    val screenName: String
)
