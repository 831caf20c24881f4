/*
 * Gson deserializer that turns one event JSON object into the matching EventRaw subtype.
 * deserialize reads the string under "type" → "object" and hands the whole object to one builder
 * per kind. Each builder first calls getBaseEventInfo for the shared action, recordId, time and
 * meta. It then has the Gson context deserialize the top-level "object" payload into that kind's
 * model class. Unmatched kinds become UnknownEventRaw, which holds the payload as a raw
 * JsonElement, and the adapter keeps no state between calls.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import com.solvovia.sdk.events.data.rest.model.ChatEventRaw
import com.solvovia.sdk.events.data.rest.model.ContactEventRaw
import com.solvovia.sdk.events.data.rest.model.ContactRequestEventRaw
import com.solvovia.sdk.events.data.rest.model.EndpointEventRaw
import com.solvovia.sdk.events.data.rest.model.EndpointObjectRaw
import com.solvovia.sdk.events.data.rest.model.EventRaw
import com.solvovia.sdk.events.data.rest.model.EventTypeRaw
import com.solvovia.sdk.events.data.rest.model.GiftEventRaw
import com.solvovia.sdk.events.data.rest.model.PurchaseEventRaw
import com.solvovia.sdk.events.data.rest.model.PurchaseObjectRaw
import com.solvovia.sdk.events.data.rest.model.ReactionEventRaw
import com.solvovia.sdk.events.data.rest.model.ReactionObjectRaw
import com.solvovia.sdk.events.data.rest.model.UnknownEventRaw
import com.solvovia.sdk.events.data.rest.model.UserEventRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.UserRaw

import java.lang.reflect.Type
import java.util.Date

/**
 * Stateless, so one instance can be registered once and reused for every EventRaw that Gson
 * parses.
 */
class SoulEventTypeAdapter : JsonDeserializer<EventRaw> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EventRaw {
        // The root must be a JSON object, because asJsonObject throws on arrays or primitives.
        val jsonObject = json.asJsonObject
        val type = jsonObject.get(PROPERTY_TYPE)
        // "type" must be present as an object holding a string "object"; if it is missing or of
        // another JSON kind, the Gson accessors throw and the whole event fails to parse.
        val objectType = type.asJsonObject.get(PROPERTY_TYPE_OBJECT).asString
        // Matching is exact and case-sensitive, so "User" falls through to the unknown branch. Two
        // pairs share a builder ("user"/"me" and "reactions"/"reaction"), and the received string
        // is passed on so EventTypeRaw keeps the alias actually sent.
        return when (objectType) {
            //Common
            "user" -> toUserEvent(jsonObject, objectType, context)
            "me" -> toUserEvent(jsonObject, objectType, context)
            "chat" -> toChatEvent(jsonObject, objectType, context)

            //Communication
            "contact_request" -> toContactRequestEvent(jsonObject, objectType, context)
            "contact" -> toContactEvent(jsonObject, objectType, context)

            //Reactions
            "reactions" -> toReactionsEvent(jsonObject, objectType, context)
            "reaction" -> toReactionsEvent(jsonObject, objectType, context)

            //Subscription
            "gift" -> toGiftEvent(jsonObject, objectType, context)
            "purchase" -> toPurchaseEvent(jsonObject, objectType, context)

            //Notifications
            "endpoint" -> toEndpointEvent(jsonObject, objectType, context)
            else -> toUnknownEvent(jsonObject, objectType, context)
        }
    }

    /**
     * Common
     */

    private fun toUserEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): UserEventRaw {
        // Each builder repeats the same base-field copy and differs only in the payload class and
        // the constructor parameter it fills.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // Delegating the payload to context.deserialize means any adapters registered for UserRaw
        // on the same Gson instance are applied.
        return UserEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            user = context.deserialize(jsonObject.get(PROPERTY_OBJECT), UserRaw::class.java)
        )
    }

    private fun toChatEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): ChatEventRaw {
        // The shared fields come from the same getBaseEventInfo call used by every other builder.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The "object" payload is parsed as ChatRaw.
        return ChatEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            chat = context.deserialize(jsonObject.get(PROPERTY_OBJECT), ChatRaw::class.java)
        )
    }

    /**
     * Communication
     */

    private fun toContactRequestEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): ContactRequestEventRaw {
        // The base fields are read first, so a malformed "type", "recordId" or "time" fails before
        // the payload is touched.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is parsed as ContactRequestRaw and stored under contactRequestRaw.
        return ContactRequestEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            contactRequestRaw = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                ContactRequestRaw::class.java
            )
        )
    }


    private fun toContactEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): ContactEventRaw {
        // This shares the base-field logic with all other kinds.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is parsed as ContactRaw and stored under contactRaw.
        return ContactEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            contactRaw = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                ContactRaw::class.java
            )
        )
    }

    /**
     * Reactions
     */

    private fun toReactionsEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): ReactionEventRaw {
        // Both "reactions" and "reaction" arrive here, and the two are told apart only through
        // objectType.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is parsed as ReactionObjectRaw for either spelling.
        return ReactionEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            reaction = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                ReactionObjectRaw::class.java
            )
        )
    }

    /**
     * Subscription
     */

    private fun toGiftEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): GiftEventRaw {
        // The shared fields are taken from getBaseEventInfo as in every builder.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is parsed as GiftRaw, the same model class used under the users package.
        return GiftEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            gift = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                GiftRaw::class.java
            )
        )
    }

    private fun toPurchaseEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): PurchaseEventRaw {
        // The shared fields are taken from getBaseEventInfo as in every builder.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The "purchase" payload is parsed as PurchaseObjectRaw and stored in the parameter named
        // promo.
        return PurchaseEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            promo = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                PurchaseObjectRaw::class.java
            )
        )
    }

    /**
     * Endpoint
     */
    private fun toEndpointEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): EndpointEventRaw {
        // The shared fields are taken from getBaseEventInfo as in every builder.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is parsed as EndpointObjectRaw.
        return EndpointEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            endpoint = context.deserialize(
                jsonObject.get(PROPERTY_OBJECT),
                EndpointObjectRaw::class.java
            )
        )
    }

    /**
     * Undefined event
     */
    private fun toUnknownEvent(
        jsonObject: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ): UnknownEventRaw {
        // Unknown kinds still need valid base fields; only the payload shape is left open.
        val baseEventInfo = getBaseEventInfo(jsonObject, context)
        // The payload is kept as the JsonElement itself without further parsing, so callers can
        // inspect kinds this adapter does not model.
        return UnknownEventRaw(
            recordId = baseEventInfo.recordId,
            time = baseEventInfo.time,
            type = EventTypeRaw(
                action = baseEventInfo.action,
                objectType = objectType
            ),
            meta = baseEventInfo.meta,
            eventObject = jsonObject.get(PROPERTY_OBJECT)
        )
    }

    /**
     * This gathers the fields common to every event. It is called once per event by each builder
     * after deserialize has already read "type".
     */
    private fun getBaseEventInfo(
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): BaseEventInfo {
        // "type" is read again here because deserialize passes only the object string on, not the
        // type element.
        val type = jsonObject.get(PROPERTY_TYPE)
        // "action" must be a JSON primitive under "type"; for example
        // {"action":"updated","object":"chat"} yields action "updated".
        val action = type.asJsonObject.get(PROPERTY_TYPE_ACTION).asString
        // recordId is read with asInt, so a number beyond Int range or a non-numeric string throws
        // instead of being clamped.
        val recordId = (jsonObject.get(PROPERTY_RECORD_ID)).asInt
        // time goes through the context so the Gson instance's registered Date handling decides
        // the accepted format.
        val time = context.deserialize<Date>(jsonObject.get(PROPERTY_TIME), Date::class.java)
        // A missing "meta" key gives null through the safe call, so meta is optional while every
        // other base field is required.
        val meta = jsonObject.get(PROPERTY_META)?.asJsonObject

        // The four values are bundled so each builder can copy them into its own event
        // constructor.
        return BaseEventInfo(
            action = action,
            recordId = recordId,
            time = time,
            meta = meta
        )
    }

}

//Event fields
private const val PROPERTY_TYPE = "type"
/**
 * This key is read inside the nested "type" object, next to "object".
 */
private const val PROPERTY_TYPE_ACTION = "action"
/**
 * Inside "type" this key holds the kind string that selects the builder.
 */
private const val PROPERTY_TYPE_OBJECT = "object"
/**
 * This top-level key is read as an Int.
 */
private const val PROPERTY_RECORD_ID = "recordId"
/**
 * This top-level key is parsed as a java.util.Date through the context.
 */
private const val PROPERTY_TIME = "time"
/**
 * This top-level key is optional and is kept as a JsonObject.
 */
private const val PROPERTY_META = "meta"
/**
 * This key has the same text as PROPERTY_TYPE_OBJECT but is read at the top level, where it holds
 * the payload rather than the kind string.
 */
private const val PROPERTY_OBJECT = "object"
