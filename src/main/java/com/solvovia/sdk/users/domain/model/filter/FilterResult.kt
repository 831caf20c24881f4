/*
 * Holds filtered users together with FilterUsersMeta from the REST response model package.
 */
package com.solvovia.sdk.users.domain.model.filter

import com.solvovia.sdk.users.data.rest.model.response.FilterUsersMeta
import com.solvovia.sdk.users.domain.model.User

public data class FilterResult(val users: List<User>, val meta: FilterUsersMeta)
