/*
 * Holds the two optional filters that FilterRaw converts to and from FilterReaction.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class FilterReactionRaw(
    val receivedFromUser: Filter?,
    val sentByMe: Filter?
)
