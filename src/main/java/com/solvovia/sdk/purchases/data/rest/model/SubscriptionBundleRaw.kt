package com.solvovia.sdk.purchases.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Only on_hold and is_grace have explicit JSON names; the other fields rely on the Gson naming in
 * use.
 */
internal class SubscriptionBundleRaw(
    val bundleName: String,
    val hasTrial: Boolean,
    @SerializedName("on_hold")
    val onHold: Boolean,
    @SerializedName("is_grace")
    val isGrace: Boolean,
    val order: Int,
    val description: String,
    val purchaseCount: Int,
    val products: List<ProductRaw>,
    val discountInfo: DiscountInfoRaw?,
    val eligibleForDiscount: Boolean
)
