/*
 * Carries a non-null list of UserRaw recommendations on top of BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class RecommendationsResponse(
    val users: List<UserRaw>
) : BaseResponse()
