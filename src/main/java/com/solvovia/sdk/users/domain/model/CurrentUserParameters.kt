/*
 * Parameters subclass whose four JSON objects all default to null, so an instance can be built
 * with no arguments.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

data class CurrentUserParameters(
        override val filterable: JsonObject? = null,
        override val publicVisible: JsonObject? = null,
        override val publicWritable: JsonObject? = null,
        val `private`: JsonObject? = null
) : Parameters()
