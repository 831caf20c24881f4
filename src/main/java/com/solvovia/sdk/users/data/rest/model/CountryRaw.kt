/*
 * Gson target for a country: a numeric id, a name and a code, keyed as in the JSON.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class CountryRaw(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String
)
