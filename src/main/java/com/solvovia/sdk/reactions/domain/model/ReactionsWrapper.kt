/*
 * Wraps a map from each reaction type to the data of its reaction.
 */
package com.solvovia.sdk.reactions.domain.model

data class ReactionsWrapper(val reactions: Map<ReactionType, ReactionData>)
