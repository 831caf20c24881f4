/*
 * Result of a reaction call, holding the FTPReactionsLimit when one is returned.
 */
package com.solvovia.sdk.reactions.domain.model

import com.solvovia.sdk.common.data.rest.responseInfo.FTPReactionsLimit

data class ReactionResult(
    val limit: FTPReactionsLimit?
)
