/*
 * Closed set of four location forms, so a `when` on LocationSource can cover every subclass.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.common.domain.model.Location

public sealed class LocationSource {
    /**
     * radiusKm is nullable, so a coordinate may come with no radius.
     */
    public data class CoordinateSource(val location: Location, val radiusKm: Int?) : LocationSource()
    public data class CitySource(val cityId: Int, val isAroundCity: Boolean) : LocationSource()
    public data class RegionSource(val regionId: Int) : LocationSource()
    public data class CountrySource(val countryId: Int) : LocationSource()
}
