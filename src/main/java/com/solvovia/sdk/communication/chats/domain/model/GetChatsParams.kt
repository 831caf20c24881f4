/*
 * Query values for listing chats; each defaults to null, so callers pass only those needed.
 */
package com.solvovia.sdk.communication.chats.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams

data class GetChatsParams(
        val showExpired: Boolean? = null,
        val myStatus: String? = null,
        val offsetParams: OffsetParams? = null
)
