package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

/**
 * Describes how to apply a filter change.
 */
data class RecommendationsFilterPatchParams(
    val filter: Filter? = null,
    val settings: JsonObject? = null
)
