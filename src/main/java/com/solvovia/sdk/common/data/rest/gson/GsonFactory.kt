/*
 * Builds the Gson instance with the SDK's custom adapters, returning a new one on each call.
 * Adapters registered here are also reached through the deserialization contexts, so the server
 * time read by AdditionalInfoTypeAdapter is parsed by DateTypeAdapter.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.Payload
import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw
import com.solvovia.sdk.communication.messages.data.model.UserMessageRaw
import com.solvovia.sdk.events.data.rest.model.EventRaw
import com.solvovia.sdk.users.domain.model.filter.base.Filter

import java.util.Date

internal object GsonFactory {
    fun buildGson(): Gson {
        // One instance serves the base message type and both subtypes, because registerTypeAdapter
        // matches only an exact type and each class must be registered on its own.
        val messageTypeAdapter = MessageTypeAdapter()
        return GsonBuilder()
            .registerTypeAdapter(EventRaw::class.java, SoulEventTypeAdapter())
            .registerTypeAdapter(MessageRaw::class.java, messageTypeAdapter)
            .registerTypeAdapter(UserMessageRaw::class.java, messageTypeAdapter)
            .registerTypeAdapter(SystemMessageRaw::class.java, messageTypeAdapter)
            .registerTypeAdapter(Payload::class.java, PayloadTypeAdapter())
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(Filter::class.java, FilterTypeAdapter())
            .registerTypeAdapter(AdditionalResponseInfo::class.java, AdditionalInfoTypeAdapter())
            .create()
    }
}
