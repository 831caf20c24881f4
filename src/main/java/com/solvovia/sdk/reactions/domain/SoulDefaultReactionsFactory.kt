/*
 * Default ReactionsFactory that wraps strings in anonymous ReactionType and Reaction objects whose
 * equality and hash depend on their value alone. Every Reaction it creates is recorded in one
 * shared set. Every ReactionType it creates exposes that same live set as its reactions, so it
 * reflects reactions created later.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

internal class SoulDefaultReactionsFactory : ReactionsFactory {
    /**
     * Membership uses value equality, so creating "x" twice keeps only the first instance, because
     * add does not replace an equal element.
     */
    private val cachedReactions: MutableSet<Reaction> = mutableSetOf()

    override fun createReactionType(type: String): ReactionType {
        return object : ReactionType {
            override val reactions: Set<Reaction>
                get() = cachedReactions

            override val value: String
                get() = type

            override fun equals(other: Any?): Boolean {
                return other is ReactionType && other.value == value
            }

            override fun hashCode(): Int {
                return value.hashCode()
            }
        }
    }

    override fun createReaction(value: String): Reaction {
        return object : Reaction {
            override val value: String
                get() = value

            override fun equals(other: Any?): Boolean {
                return other is Reaction && other.value == value
            }

            override fun hashCode(): Int {
                return value.hashCode()
            }
        }.also {
            cachedReactions.add(it)
        }
    }
}
