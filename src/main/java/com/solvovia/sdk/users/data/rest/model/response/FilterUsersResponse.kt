/*
 * Pairs a list of UserRaw entries with the FilterUsersMeta read from the JSON key "_meta", on top
 * of BaseResponse; both are non-null.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

@SuppressWarnings("PropertyName")
internal class FilterUsersResponse(
    val users: List<UserRaw>,
    @SerializedName("_meta")
    val meta: FilterUsersMeta,
) : BaseResponse()
