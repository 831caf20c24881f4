@file:JvmName("AdditionalInfoTypeAdapterKt")

package com.solvovia.sdk.common.data.rest.gson

/**
 * JSON keys read by AdditionalInfoTypeAdapter. Renaming any of them silently drops that field.
 */
internal const val PROPERTY_SERVER_TIME = "serverTime"
internal const val PROPERTY_COUNTRY_CODE = "clientCountryCode"
internal const val PROPERTY_CITY_NAME = "clientCityName"
internal const val PROPERTY_LONGITUDE = "clientLongitude"
internal const val PROPERTY_LATITUDE = "clientLatitude"
