/*
 * Mirrors RecommendationsFilterResponse with an added optional FilterReactionRaw under reactions;
 * the Filter and settings JsonObject are optional too, on top of BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.FilterReactionRaw
import com.solvovia.sdk.users.domain.model.filter.base.Filter

@SuppressWarnings("PropertyName")
internal class UsersSetFilterResponse(
    val filter: Filter?,
    val reactions: FilterReactionRaw?,
    val settings: JsonObject?,
) : BaseResponse()
