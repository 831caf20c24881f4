/*
 * Combines a Filter, a FilterReaction and untyped Gson JsonObject settings into one immutable
 * value.
 */
package com.solvovia.sdk.users.domain.model.filter

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.FilterReaction
import com.solvovia.sdk.users.domain.model.filter.base.Filter

public data class UsersSetFilter(val filter: Filter, val reactions: FilterReaction, val settings: JsonObject)
