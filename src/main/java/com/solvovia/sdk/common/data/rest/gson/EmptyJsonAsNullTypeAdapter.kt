/*
 * Gson deserializer that yields null for an empty JSON object and hands every other element to the
 * context's normal deserialization.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EmptyJsonAsNullTypeAdapter<T> : JsonDeserializer<T> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): T? {
        // Only objects count: {} gives null, while an empty array still goes to the context.
        return if (json.isJsonObject && json.asJsonObject.entrySet().isEmpty()) {
            null
        } else {
            context.deserialize<T>(json, typeOfT)
        }
    }
}
