/*
 * Bundles five ApiVersion values, one per purchase endpoint, compared and copied by value.
 */
package com.solvovia.sdk.common.domain

data class PurchasesApiVersions(
    val googlePlay: ApiVersion,
    val cardBilling: ApiVersion,
    val allPurchases: ApiVersion,
    val myPurchases: ApiVersion,
    val consume: ApiVersion
)
