/*
 * Groups an optional location with non-null country and city code strings.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.model.Location

data class LocationBundle(
    val location: Location?,
    val countryCode: String,
    val cityCode: String
)
