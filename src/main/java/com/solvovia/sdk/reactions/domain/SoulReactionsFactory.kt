package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

/**
 * Object which should be used from SDK for creating ReactionType's and Reaction's
 * through the configured [reactionsFactory]
 */
object SoulReactionsFactory : ReactionsFactory {
    /**
     * Must be assigned before any create call, including raw-response mapping. If it is unset,
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var reactionsFactory: ReactionsFactory

    override fun createReactionType(type: String): ReactionType {
        return reactionsFactory.createReactionType(type)
    }

    override fun createReaction(value: String): Reaction {
        return reactionsFactory.createReaction(value)
    }
}
