/*
 * Gson deserializer for Payload that gives an EventPayload when the object has an "event" key,
 * whatever its value, and a MessagePayload otherwise.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solvovia.sdk.communication.messages.data.model.EventPayload
import com.solvovia.sdk.communication.messages.data.model.MessagePayload
import com.solvovia.sdk.communication.messages.data.model.Payload

import java.lang.reflect.Type

internal class PayloadTypeAdapter : JsonDeserializer<Payload> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Payload {
        // asJsonObject throws IllegalStateException for arrays, primitives or JSON null, so the
        // input must be an object.
        val jsonObject = json.asJsonObject
        return when {
            jsonObject.has("event") -> context.deserialize(jsonObject, EventPayload::class.java)
            else -> context.deserialize(jsonObject, MessagePayload::class.java)
        }
    }
}
