/*
 * Gson serializer and deserializer for the MessageRaw hierarchy. Deserialization picks a concrete
 * subclass by checking which marker key a JSON object contains, then hands the field mapping to
 * the context. Anything it cannot classify is kept as a JsonMessageRaw that wraps the raw element.
 * Serialization reverses this: a JsonMessageRaw gives back its stored element, and any other
 * subclass is written through the context using its runtime class.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.communication.messages.data.model.AcknowledgmentMessageRaw
import com.solvovia.sdk.communication.messages.data.model.AudioMessageRaw
import com.solvovia.sdk.communication.messages.data.model.CustomUserMessageRaw
import com.solvovia.sdk.communication.messages.data.model.DeleteMessageRaw
import com.solvovia.sdk.communication.messages.data.model.DeliveryMessageRaw
import com.solvovia.sdk.communication.messages.data.model.FailedMessageRaw
import com.solvovia.sdk.communication.messages.data.model.HistoryMessageRaw
import com.solvovia.sdk.communication.messages.data.model.IncomingCallMessageRaw
import com.solvovia.sdk.communication.messages.data.model.JsonMessageRaw
import com.solvovia.sdk.communication.messages.data.model.LocationMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.PhotoMessageRaw
import com.solvovia.sdk.communication.messages.data.model.ReadMessageRaw
import com.solvovia.sdk.communication.messages.data.model.StickerMessageRaw
import com.solvovia.sdk.communication.messages.data.model.TextMessageRaw
import com.solvovia.sdk.communication.messages.data.model.TypingMessageRaw

import java.lang.reflect.Type

internal class MessageTypeAdapter : JsonSerializer<MessageRaw>, JsonDeserializer<MessageRaw> {

    override fun serialize(src: MessageRaw, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Passing src.javaClass rather than the declared MessageRaw type makes the context write
        // the subclass's own fields, and a JsonMessageRaw round-trips unchanged.
        return if (src is JsonMessageRaw) src.json else context.serialize(src, src.javaClass)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessageRaw {
        // Arrays, primitives and JSON null are not objects, so they are wrapped as they are
        // instead of failing.
        if (!json.isJsonObject) {
            return JsonMessageRaw(json)
        }

        val jsonObject: JsonObject = json.asJsonObject
        // The first matching key wins, so the order of these checks is part of the contract. An
        // object with both "s" and "m" becomes CustomUserMessageRaw, and one with "lat" and "m"
        // becomes LocationMessageRaw. Keys are matched by presence only, whatever their value, and
        // an object with none of them stays a JsonMessageRaw.
        return when {
            jsonObject.has("h") -> context.deserialize(jsonObject, HistoryMessageRaw::class.java)
            jsonObject.has("a") -> context.deserialize(jsonObject, AcknowledgmentMessageRaw::class.java)
            jsonObject.has("f") -> context.deserialize(jsonObject, FailedMessageRaw::class.java)
            jsonObject.has("d") -> context.deserialize(jsonObject, DeliveryMessageRaw::class.java)
            jsonObject.has("delete") -> context.deserialize(jsonObject, DeleteMessageRaw::class.java)
            jsonObject.has("rt") -> context.deserialize(jsonObject, ReadMessageRaw::class.java)
            jsonObject.has("lat") -> context.deserialize(jsonObject, LocationMessageRaw::class.java)
            jsonObject.has("pa") -> context.deserialize(jsonObject, PhotoMessageRaw::class.java)
            jsonObject.has("au") -> context.deserialize(jsonObject, AudioMessageRaw::class.java)
            jsonObject.has("sticker") -> context.deserialize(jsonObject, StickerMessageRaw::class.java)
            jsonObject.has("s") -> context.deserialize(jsonObject, CustomUserMessageRaw::class.java)
            jsonObject.has("m") -> context.deserialize(jsonObject, TextMessageRaw::class.java)
            jsonObject.has("type") -> context.deserialize(jsonObject, TypingMessageRaw::class.java)
            jsonObject.has("call") -> context.deserialize(jsonObject, IncomingCallMessageRaw::class.java)
            else -> JsonMessageRaw(jsonObject)
        }
    }
}
