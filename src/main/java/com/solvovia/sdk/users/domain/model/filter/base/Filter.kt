/*
 * Keeps a deep copy of the given JSON filter, or an empty object for null.
 */
package com.solvovia.sdk.users.domain.model.filter.base

import com.google.gson.JsonObject

class Filter(data: JsonObject? = null) {

    private val data = data?.deepCopy() ?: JsonObject()

    fun asJson() = data

    override fun toString(): String {
        return data.toString()
    }
}
