/*
 * Holds one raw reaction entry that toReactionData maps into a domain ReactionData.
 */
package com.solvovia.sdk.reactions.data.rest.model

import java.util.Date

internal class ReactionDataRaw(
    val value: String,
    val count: Int,
    val status: String?,
    val ids: List<String>?,
    val expiresTime: Date,
    val createdTime: Date?
)
