/*
 * User parameters held as four optional, untyped Gson JSON objects.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.JsonObject

internal class UserParametersRaw(
    val filterable: JsonObject?,
    val publicVisible: JsonObject?,
    val publicWritable: JsonObject?,
    val private: JsonObject?
)
