/*
 * Gson model of a sign-in reply; only isNewUser is renamed, from the JSON key is_new, and the
 * other fields use their own names.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class AuthResponse(
    val authorization: Authorization,
    @SerializedName("is_new")
    val isNewUser: Boolean,
    val me: UserRaw
) : BaseResponse()
