/*
 * Wraps the features payload as an untyped Gson JsonObject on top of the BaseResponse fields.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse

class FeaturesResponse(
    val features: JsonObject
) : BaseResponse()
