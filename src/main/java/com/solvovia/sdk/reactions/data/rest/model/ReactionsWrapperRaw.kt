/*
 * Converts a map of raw reaction entries, keyed by type string, into a ReactionsWrapper. Types and
 * reactions are resolved through SoulReactionsFactory, so its lateinit reactionsFactory must be
 * set before this runs.
 */
package com.solvovia.sdk.reactions.data.rest.model

import com.solvovia.sdk.reactions.domain.SoulReactionsFactory
import com.solvovia.sdk.reactions.domain.model.ReactionData
import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper

/**
 * Each key becomes a reaction type and each non-null value becomes reaction data, both through
 * SoulReactionsFactory.
 */
internal fun Map<String, ReactionDataRaw?>.toReactionWrapper() =
    ReactionsWrapper(
        this
            .mapNotNull {
                val reactionType = SoulReactionsFactory.createReactionType(it.key)
                // A null entry drops the whole pair, so a type whose value is null is absent from
                // the wrapper.
                val reactionData = it.value.toReactionData() ?: return@mapNotNull null
                reactionType to reactionData
            }
            .toMap()
    )

/**
 * Returns null for a null receiver, and replaces missing ids with an empty list.
 */
private fun ReactionDataRaw?.toReactionData(): ReactionData? = this?.run {
    ReactionData(
        reaction = SoulReactionsFactory.createReaction(this.value),
        count = this.count,
        status = this.status,
        ids = this.ids ?: listOf(),
        expiresTime = this.expiresTime,
        createdTime = this.createdTime
    )
}
