/*
 * Request body pairing an optional filter with optional raw settings JSON.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

class RecommendationsFilterPatchBody(
    val filter: Filter?,
    val settings: JsonObject?,
)
