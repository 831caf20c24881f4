/*
 * Turns the additional-info JSON object of a response into an AdditionalResponseInfo. deserialize
 * reads each optional field by its key constant, leaving it null when the key is absent. It hands
 * the server time to the context so that whichever Date adapter is registered parses it.
 * parseLocation builds the location from the two coordinate keys.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo
import com.solvovia.sdk.common.domain.model.Location

import java.lang.reflect.Type
import java.util.Date

internal class AdditionalInfoTypeAdapter : JsonDeserializer<AdditionalResponseInfo> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AdditionalResponseInfo {
        // Throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        val time = jsonObject.get(PROPERTY_SERVER_TIME)
            ?.let { context.deserialize<Date>(it, Date::class.java) }
        val location = parseLocation(jsonObject)
        val countryCode = jsonObject.get(PROPERTY_COUNTRY_CODE)?.asString
        val cityName = jsonObject.get(PROPERTY_CITY_NAME)?.asString
        return AdditionalResponseInfo(
            serverTime = time,
            location = location,
            clientCountryCode = countryCode,
            clientCityName = cityName
        )
    }

    private fun parseLocation(jsonObject: JsonObject): Location? {
        // A location needs both coordinates: with only latitude present, longitude is null and the
        // result is null.
        val latitude = jsonObject.get(PROPERTY_LATITUDE)?.asDouble
        val longitude = jsonObject.get(PROPERTY_LONGITUDE)?.asDouble
        return if (latitude != null && longitude != null) Location(latitude, longitude) else null
    }
}

internal const val PROPERTY_SERVER_TIME = "serverTime"
internal const val PROPERTY_COUNTRY_CODE = "clientCountryCode"
internal const val PROPERTY_CITY_NAME = "clientCityName"
internal const val PROPERTY_LONGITUDE = "clientLongitude"
internal const val PROPERTY_LATITUDE = "clientLatitude"
