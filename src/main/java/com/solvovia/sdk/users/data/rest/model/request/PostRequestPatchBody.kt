/*
 * Request body pairing an availableTill long with an optional location, written by
 * PostRequestTypeAdapter instead of Gson's default field reflection.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.PostRequestTypeAdapter
import com.solvovia.sdk.common.domain.model.Location

@JsonAdapter(PostRequestTypeAdapter::class)
class PostRequestPatchBody(
    val availableTill: Long,
    val location: Location?,
)
