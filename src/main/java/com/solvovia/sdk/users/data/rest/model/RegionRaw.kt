/*
 * Gson model of a region with a numeric id, a name and the country holding it.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class RegionRaw(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("country")
        val country: CountryRaw
)
