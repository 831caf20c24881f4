/*
 * Concrete Parameters subclass where each JSON group defaults to null, so UserParameters() has
 * none.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

data class UserParameters(
    override val filterable: JsonObject? = null,
    override val publicVisible: JsonObject? = null,
    override val publicWritable: JsonObject? = null
) : Parameters()
