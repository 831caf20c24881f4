/*
 * Gson adapter that converts Filter values to and from JSON by delegating entirely to Filter
 * itself, without using the supplied type or context.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import java.lang.reflect.Type

class FilterTypeAdapter : JsonSerializer<Filter>, JsonDeserializer<Filter> {

    override fun serialize(
            src: Filter,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement = src.asJson()

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): Filter {
        // asJsonObject throws when the element is not a JSON object, so arrays or primitives fail
        // here rather than inside Filter.
        return Filter(json.asJsonObject)
    }
}
