/*
 * Maps the popular-cities JSON into a count and a CityRaw list. The list is read from the
 * "results" key, and the class does not extend BaseResponse.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.CityRaw

internal class PopularCitiesResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val result: List<CityRaw>
)
