/*
 * Extends BaseResponse with count metadata from the JSON key "_meta"; the object and its total may
 * both be null.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse

@SuppressWarnings("PropertyName")
internal class FilterUsersCountResponse(
    @SerializedName("_meta")
    val meta: FilterUsersCountMeta?,
) : BaseResponse()
