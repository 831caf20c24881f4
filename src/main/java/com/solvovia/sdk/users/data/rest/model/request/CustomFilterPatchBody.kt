/*
 * Internal request body grouping a user filter, a reaction filter and raw settings JSON; any of
 * the three may be null.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.JsonObject
import com.solvovia.sdk.users.data.rest.model.FilterReactionRaw
import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class CustomFilterPatchBody(
    val user: Filter?,
    val reactions: FilterReactionRaw?,
    val settings: JsonObject?,
)
