@file:JvmName("SubscriptionBundleRawKt")

package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.Product
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

/**
 * Products are mapped in their given order. If one product has an unrecognized type,
 * IllegalArgumentException is thrown and no bundle is returned.
 */
internal fun SubscriptionBundleRaw.toSubscriptionBundle(): SubscriptionBundle = SubscriptionBundle(
        bundleName = bundleName,
        hasTrial = hasTrial,
        order = order,
        description = description,
        purchaseCount = purchaseCount,
        products = products.map { it.toProduct() }
)

private fun ProductRaw.toProduct(): Product = Product(
        name = name,
        type = mapToProductType(type),
        lifeTimeSeconds = lifeTimeSeconds,
        description = description,
        trial = trial,
        quantity = quantity
)
