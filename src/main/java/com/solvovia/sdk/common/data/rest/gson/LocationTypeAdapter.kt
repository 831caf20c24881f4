/*
 * Gson adapter that writes a LocationPatchBody as the nested object
 * {"parameters":{"filterable":{"location":...}}}, with only the location inside; reading is not
 * supported and throws.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody

/**
 * Specific logic to patch user details
 */
class LocationTypeAdapter : TypeAdapter<LocationPatchBody>() {

    override fun write(out: JsonWriter, value: LocationPatchBody) {
        // Turned on so that a null location is written as "location": null, rather than JsonWriter
        // dropping both the name and the null.
        out.setSerializeNulls(true)
        out.beginObject()
        out.name("parameters")
        out.beginObject()

        out.name("filterable")
        out.beginObject()

        writeLocation(out, value.location)

        out.endObject() // filterable

        out.endObject() // parameters
        out.endObject() // body
    }

    override fun read(`in`: JsonReader?): LocationPatchBody {
        throw NotImplementedError("PostRequestPatchBody doesn't use for deserialization")
    }

    /**
     * Writes {"lat":..,"lng":..} for a present location, or an explicit null under the same key.
     */
    private fun writeLocation(out: JsonWriter, location: Location?) {
        if (location != null) {
            out.name("location")
            out.beginObject()
            out.name("lat").value(location.lat)
            out.name("lng").value(location.lng)
            out.endObject()
        } else {
            out.name("location").nullValue()
        }
    }
}
