/*
 * Sealed parent whose subclasses must supply three nullable Gson JsonObject parameter groups.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

sealed class Parameters {

    abstract val filterable: JsonObject?

    abstract val publicVisible: JsonObject?

    abstract val publicWritable: JsonObject?
}
