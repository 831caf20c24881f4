/*
 * Holds one integer read from the JSON field "count".
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName

@SuppressWarnings("PropertyName")
internal class FeedUsersCountResponse(
    @SerializedName("count") val count: Int
)
