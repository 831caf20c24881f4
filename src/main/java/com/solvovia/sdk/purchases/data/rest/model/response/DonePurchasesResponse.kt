/*
 * Response listing finished purchases as bundle names, raw items and an optional raw bundle list.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.PurchaseItemRaw
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionBundleRaw

/**
 * bundles_v2 keeps the JSON key's name and is nullable, so callers must handle its absence.
 */
@Suppress("PropertyName")
internal class DonePurchasesResponse(
    val bundles: List<String>,
    val bundles_v2: List<SubscriptionBundleRaw>?,
    val items: List<PurchaseItemRaw>
) : BaseResponse()
