/*
 * Holds one named bundle's products, ordering and description together with its trial, hold,
 * grace, discount and purchase-count state.
 */
package com.solvovia.sdk.purchases.domain.model

data class SubscriptionBundle(
    val bundleName: String,
    val hasTrial: Boolean,
    val onHold: Boolean,
    val isGrace: Boolean,
    val order: Int,
    val description: String,
    val purchaseCount: Int,
    val products: List<Product>,
    val eligibleForDiscount: Boolean,
    val discountInfo: DiscountInfo?
)
