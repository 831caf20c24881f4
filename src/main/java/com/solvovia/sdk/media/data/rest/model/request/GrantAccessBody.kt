/*
 * Request body naming one user; Gson writes userId under the JSON key "user".
 */
package com.solvovia.sdk.media.data.rest.model.request

import com.google.gson.annotations.SerializedName

internal class GrantAccessBody(
    @SerializedName("user") val userId: String
)
