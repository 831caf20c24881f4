/*
 * Query for getHistory: count is required, and the date and id bounds default to null.
 */
package com.solvovia.sdk.communication.messages.domain.model

import java.util.Date

data class GetMessagesParams(
    val count: Int,
    val fromDate: Date? = null,
    val toDate: Date? = null,
    val beforeId: String? = null,
    val afterId: String? = null
)
