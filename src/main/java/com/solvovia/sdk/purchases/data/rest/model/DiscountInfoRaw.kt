/*
 * Holds discount offer fields parsed from JSON; any field may be absent.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class DiscountInfoRaw(
    val offerBundle: String?,
    val offerKey: String?,
    val type: String?,
    val bundleName: String?,
    val screenName: String?
)
