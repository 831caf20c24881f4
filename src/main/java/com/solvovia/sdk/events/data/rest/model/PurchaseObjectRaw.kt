/*
 * Purchase payload read through Gson, where offerType comes from the JSON key offer_type.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
internal class PurchaseObjectRaw(
    val type: String,
    @SerializedName("offer_type") val offerType: String
)
