/*
 * Carries a single non-null UserRaw named user, on top of BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

@SuppressWarnings("PropertyName")
internal class UserResponse(val user: UserRaw) : BaseResponse()
