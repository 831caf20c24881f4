/*
 * Converts filter reactions between raw and domain form in both directions, copying both filters
 * as they are; a null input gives null.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.FilterReaction

internal fun FilterReactionRaw?.toFilterReaction(): FilterReaction? {
    return if (this == null) {
        null
    } else {
        FilterReaction(receivedFromUser, sentByMe)
    }
}

internal fun FilterReaction?.toFilterReactionRaw(): FilterReactionRaw? {
    return this?.let {
        FilterReactionRaw(it.receivedFromUser, it.sentByMe)
    }
}
