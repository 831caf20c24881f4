/*
 * Holds two non-null ReactionsWrapper values, one sent and one received.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper

data class Reactions(
    val sentByMe: ReactionsWrapper,
    val receivedFromUser: ReactionsWrapper
)
