/*
 * Reaction payload read through Gson, taking userId from the user key; either string-keyed map may
 * be null.
 */
package com.solvovia.sdk.events.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.reactions.data.rest.model.ReactionDataRaw

@Suppress("UNUSED")
internal class ReactionObjectRaw(
    @SerializedName("user") val userId: UserId,
    val receivedFromUser: Map<String, ReactionDataRaw>?,
    val sentByMe: Map<String, ReactionDataRaw>?
)
