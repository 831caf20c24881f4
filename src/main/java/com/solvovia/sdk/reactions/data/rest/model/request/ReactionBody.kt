/*
 * Request body for sending a reaction, serialized by ReactionBodyTypeAdapter instead of Gson's
 * default reflection.
 */
package com.solvovia.sdk.reactions.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.ReactionBodyTypeAdapter

import java.util.Date

@JsonAdapter(ReactionBodyTypeAdapter::class)
internal class ReactionBody(
    val value: String,
    val expiresTime: Date?,
    val additionalParams: Map<String, Any>?
)
