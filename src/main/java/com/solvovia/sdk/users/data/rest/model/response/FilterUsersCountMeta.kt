/*
 * Holds an optional total that FilterUsersCountResponse reads from its "_meta" object.
 */
package com.solvovia.sdk.users.data.rest.model.response

internal data class FilterUsersCountMeta(
    val total: Int?,
)
