/*
 * Bundles optional current-user parameters with an isIncrement flag that defaults to false.
 */
package com.solvovia.sdk.users.domain.model

data class UserPatchParams(
    val parameters: CurrentUserParameters? = null,
    val isIncrement: Boolean = false,
)
