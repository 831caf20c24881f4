/*
 * Carries the current user as a non-null UserRaw named me, on top of BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

@SuppressWarnings("PropertyName")
internal class CurrentUserResponse(val me: UserRaw) : BaseResponse()
