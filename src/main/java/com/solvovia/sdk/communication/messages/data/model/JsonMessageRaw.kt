/*
 * Sealed-hierarchy branch holding an untyped Gson JsonElement instead of typed fields.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonElement

internal class JsonMessageRaw(val json: JsonElement) : MessageRaw()
