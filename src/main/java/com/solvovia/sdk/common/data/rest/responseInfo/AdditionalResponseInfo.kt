/*
 * Carries optional server time, location, client country code and city name, each nullable.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

import com.solvovia.sdk.common.domain.model.Location
import java.util.Date

data class AdditionalResponseInfo(
    val serverTime: Date?,
    val location: Location?,
    val clientCountryCode: String?,
    val clientCityName: String?
)
