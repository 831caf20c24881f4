/*
 * Holds a latitude and longitude pair and maps raw city, region and country records into domain
 * models, where each mapper hands its nested record to the next.
 */
package com.solvovia.sdk.common.domain.model

import com.solvovia.sdk.users.data.rest.model.CityRaw
import com.solvovia.sdk.users.data.rest.model.CountryRaw
import com.solvovia.sdk.users.data.rest.model.RegionRaw

data class Location(
        val lat: Double,
        val lng: Double
)

/**
 * A single call builds the full City, then Region, then Country chain.
 */
internal fun CityRaw.toCity() = City(id, name, region.toRegion())

internal fun RegionRaw.toRegion() = Region(id, name, country.toCountry())

internal fun CountryRaw.toCountry() = Country(id, name, code)
