/*
 * Request body for consuming an item; ConsumeBodyTypeAdapter writes its JSON instead of Gson's
 * default field mapping.
 */
package com.solvovia.sdk.purchases.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.ConsumeBodyTypeAdapter

@JsonAdapter(ConsumeBodyTypeAdapter::class)
internal class ConsumeBody(
    val itemId: String,
    val quantity: Int,
    val consumptionId: String,
    val additionalParams: Map<String, Any?>?
)
