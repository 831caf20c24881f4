/*
 * Response holding the available subscriptions in raw form; the JSON key "availableSubscriptions"
 * is mapped to the subscriptions property.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionRaw

internal class SubscriptionsResponse(
    @SerializedName("availableSubscriptions")
    val subscriptions: List<SubscriptionRaw>
) : BaseResponse()
