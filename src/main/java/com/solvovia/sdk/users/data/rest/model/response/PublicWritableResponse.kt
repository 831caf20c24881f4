/*
 * Keeps the publicWritable payload as an untyped Gson JsonObject, on top of BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse

internal class PublicWritableResponse(
    val publicWritable: JsonObject
) : BaseResponse()
