/*
 * Gson serializer that flattens a ReactionBody into one JSON object: value, then an optional
 * expiresTime, then each non-null additionalParams entry as a top-level property.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody

import java.lang.reflect.Type

internal class ReactionBodyTypeAdapter : JsonSerializer<ReactionBody> {
    override fun serialize(src: ReactionBody, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        json.addProperty("value", src.value)

        src.expiresTime?.let {
            json.add("expiresTime", context.serialize(src.expiresTime))
        }
        src.additionalParams?.let {
            // JsonObject.add replaces an existing member, so a parameter named "value" or
            // "expiresTime" overwrites the property set above.
            for ((key, value) in it) {
                if (value != null) {
                    json.add(key, context.serialize(value))
                }
            }
        }
        return json
    }
}
