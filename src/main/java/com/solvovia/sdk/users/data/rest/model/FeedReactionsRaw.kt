/*
 * Gson model of a feed user's reactions, with incoming and outgoing like flags and incoming and
 * outgoing gift counts.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class FeedReactionsRaw(
    @SerializedName("incoming_like")
    val incomingLike: Boolean = false,
    @SerializedName("outgoing_like")
    val outgoingLike: Boolean = false,
    @SerializedName("incoming_gift_cnt")
    val incomingGifts: Int = 0,
    @SerializedName("outgoing_gift_cnt")
    val outgoingGifts: Int = 0
)
