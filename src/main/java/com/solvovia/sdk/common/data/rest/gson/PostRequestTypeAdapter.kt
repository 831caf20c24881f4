/*
 * Gson adapter that writes a PostRequestPatchBody as {"parameters":{"filterable":{...}}}, with
 * availableTill followed by location inside the innermost object; reading is not supported and
 * throws.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody

/**
 * Specific logic to patch user details
 */
class PostRequestTypeAdapter : TypeAdapter<PostRequestPatchBody>() {

    override fun write(out: JsonWriter, value: PostRequestPatchBody) {
        // Needed so that a null location is written as an explicit "location": null; without it
        // JsonWriter drops both the name and the null.
        out.setSerializeNulls(true)
        out.beginObject()
        out.name("parameters")
        out.beginObject()

        out.name("filterable")
        out.beginObject()

        out.name("availableTill").value(value.availableTill)
        writeLocation(out, value.location)

        out.endObject() // filterable

        out.endObject() // parameters
        out.endObject() // body
    }

    override fun read(`in`: JsonReader?): PostRequestPatchBody {
        throw NotImplementedError("PostRequestPatchBody doesn't use for deserialization")
    }

    /**
     * Writes either a {"lat":..,"lng":..} object or null under the "location" key, so the key is
     * always present.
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
