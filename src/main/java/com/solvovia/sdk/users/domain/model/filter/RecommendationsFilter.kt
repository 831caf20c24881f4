/*
 * Pairs a Filter with untyped Gson JsonObject settings, whose keys are not checked here.
 */
package com.solvovia.sdk.users.domain.model.filter

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

public data class RecommendationsFilter(val filter: Filter, val settings: JsonObject)
