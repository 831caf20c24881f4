/*
 * Declares a reaction category: a string value plus the set of reactions it holds.
 */
package com.solvovia.sdk.reactions.domain.model

interface ReactionType {
    val value: String
    val reactions: Set<Reaction>
}
