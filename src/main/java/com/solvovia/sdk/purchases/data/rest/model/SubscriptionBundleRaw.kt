/*
 * Parses a subscription bundle, reading on_hold and is_grace from snake_case keys. It converts the
 * bundle, its products and its optional discount into the domain SubscriptionBundle. An unknown
 * product type string throws during that conversion.
 */
package com.solvovia.sdk.purchases.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.purchases.domain.model.DiscountInfo
import com.solvovia.sdk.purchases.domain.model.Product
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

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

/**
 * The arguments are positional, so their order must follow the SubscriptionBundle constructor.
 * Here eligibleForDiscount comes before the discount info, the reverse of the raw field order.
 */
internal fun SubscriptionBundleRaw.toSubscriptionBundle(): SubscriptionBundle {
    return SubscriptionBundle(
        bundleName,
        hasTrial,
        onHold,
        isGrace,
        order,
        description,
        purchaseCount,
        products.map { it.toProduct() },
        eligibleForDiscount,
        discountInfo?.toDiscountInfo()
    )
}

private fun ProductRaw.toProduct(): Product {
    return Product(
        name,
        mapToProductType(type),
        lifeTimeSeconds,
        description,
        trial,
        quantity
    )
}

/**
 * This returns null only when all five fields are null. Otherwise offerBundle, type, bundleName
 * and screenName must be present, or !! throws NullPointerException; only offerKey may stay null.
 */
private fun DiscountInfoRaw.toDiscountInfo(): DiscountInfo? {
    if (offerBundle == null && offerKey == null && type == null && bundleName == null && screenName == null)
        return null
    return DiscountInfo(
        offerBundle!!,
        offerKey,
        type!!,
        bundleName!!,
        screenName!!
    )
}
