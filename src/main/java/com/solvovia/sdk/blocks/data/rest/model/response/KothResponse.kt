/*
 * Raw Koth payload from the endpoint. The JSON field currentKing fills user through
 * EmptyJsonAsNullTypeAdapter, and either field may be null.
 */
package com.solvovia.sdk.blocks.data.rest.model.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.data.rest.gson.EmptyJsonAsNullTypeAdapter
import com.solvovia.sdk.users.data.rest.model.UserRaw

import java.util.Date

internal class KothResponse(
    val kingTill: Date?,
    @SerializedName("currentKing")
    @JsonAdapter(EmptyJsonAsNullTypeAdapter::class)
    val user: UserRaw?
) : BaseResponse()
