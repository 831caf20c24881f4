/*
 * Metadata sent with an events list, where since is required and until may be null.
 */
package com.solvovia.sdk.events.data.rest.model.response

import java.util.Date

data class EventsMeta(
    val limit: Int,
    val since: Date,
    val until: Date?,
    val total: Int
)
