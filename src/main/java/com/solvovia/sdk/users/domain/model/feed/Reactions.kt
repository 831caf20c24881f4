/*
 * Holds both reaction directions and both gift counts as immutable data.
 */
package com.solvovia.sdk.users.domain.model.feed

public data class Reactions(val incoming: ReactionType, val outgoing: ReactionType, val incomingGifts: Int, val outgoingGifts: Int)
