/*
 * Wraps a single Int total, without any user list.
 */
package com.solvovia.sdk.users.domain.model.filter

public data class FilterUsersCountResult(val total: Int)
