/*
 * Raw reactions in each direction, as maps from string keys to nullable reaction data.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.reactions.data.rest.model.ReactionDataRaw

internal class ReactionsRaw(
    val sentByMe: Map<String, ReactionDataRaw?>,
    val receivedFromUser: Map<String, ReactionDataRaw?>
)
