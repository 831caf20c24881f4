/*
 * Pairs two optional Filter values, both null unless given.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.users.domain.model.filter.base.Filter

data class FilterReaction(
        val receivedFromUser: Filter? = null,
        val sentByMe: Filter? = null
)
