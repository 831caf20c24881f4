/*
 * Returns an optional Filter with an optional settings JsonObject, left untyped, on top of
 * BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.domain.model.filter.base.Filter

@SuppressWarnings("PropertyName")
internal class RecommendationsFilterResponse(
    val filter: Filter?,
    val settings: JsonObject?,
) : BaseResponse()
