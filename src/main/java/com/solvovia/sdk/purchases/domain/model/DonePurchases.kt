/*
 * Result type of revalidate, receipt and getMyPurchases in PurchasesRepository.
 */
package com.solvovia.sdk.purchases.domain.model

data class DonePurchases(
    val bundles: List<String>,
    val bundlesV2: List<SubscriptionBundle>,
    val items: List<PurchaseItem>
)
