/*
 * Holds the non-null limit, after and total integers that FilterUsersResponse reads from "_meta".
 */
package com.solvovia.sdk.users.data.rest.model.response

data class FilterUsersMeta(
    val limit: Int,
    val after: Int,
    val total: Int,
)
