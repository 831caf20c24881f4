package com.solvovia.sdk.purchases.data.rest.model

import java.util.Date

/**
 * validBefore and both flags are nullable; toPurchaseItem supplies defaults for them.
 */
internal class PurchaseItemRaw(
    val id: String,
    val name: String,
    val type: String,
    val validBefore: Date?,
    val description: String,
    val quantity: Int,
    val disableAdvertisement: Boolean?,
    val disableFreeToPlayLimits: Boolean?
)
