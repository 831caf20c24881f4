/*
 * Response whose JSON field "pageURL" is read into the url property.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.google.gson.annotations.SerializedName

internal class CardBillingResponse(
    @SerializedName("pageURL") val url: String
)
