/*
 * Groups an optional user filter, reaction filter and raw Gson settings object, each defaulting to
 * null.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

data class UsersSetFilterPatchParams(
    val user: Filter? = null,
    val reactions: FilterReaction? = null,
    val settings: JsonObject? = null
)
