package com.solvovia.sdk.common.data.rest

import java.util.Date

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
data class AdditionalResponseInfo(
    val serverTime: Date?,
    val clientCountryCode: String?,
    val clientCityName: String?,
    val isClientInEU: Int?
)
