/*
 * Request body wrapping an optional location; LocationTypeAdapter, not Gson's default reflection,
 * decides how it is written.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.LocationTypeAdapter
import com.solvovia.sdk.common.domain.model.Location

@JsonAdapter(LocationTypeAdapter::class)
class LocationPatchBody(
    val location: Location?,
)
