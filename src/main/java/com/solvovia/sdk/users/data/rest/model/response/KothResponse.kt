/*
 * Holds a flag from "have_king", an optional Date from "expires_time" and an optional FeedUserRaw
 * from "feed"; the types do not tie either nullable value to the flag.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw
import java.util.Date

@SuppressWarnings("PropertyName")
internal class KothResponse(
    @SerializedName("have_king") val hasKing: Boolean,
    @SerializedName("expires_time") val expiresTime: Date?,
    @SerializedName("feed") val king: FeedUserRaw?
)
