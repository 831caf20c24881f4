/*
 * Serializes a consume request to JSON as three fixed fields, then merges each extra parameter in
 * as a top-level key.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody

import java.lang.reflect.Type

internal class ConsumeBodyTypeAdapter : JsonSerializer<ConsumeBody> {
    override fun serialize(
        src: ConsumeBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("itemId", src.itemId)
        json.addProperty("quantity", src.quantity)
        json.addProperty("consumption_id", src.consumptionId)
        // Entries with null values are left out, and a parameter with the same name as a fixed
        // field replaces that field.
        src.additionalParams?.forEach { entry ->
            entry.value?.let {
                json.add(entry.key, context.serialize(it))
            }
        }
        return json
    }
}
