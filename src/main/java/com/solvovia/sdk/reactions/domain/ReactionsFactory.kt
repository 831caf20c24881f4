/*
 * Contract for turning raw strings from responses into ReactionType and Reaction objects.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

interface ReactionsFactory {

    fun createReactionType(type: String): ReactionType

    fun createReaction(value: String): Reaction
}
