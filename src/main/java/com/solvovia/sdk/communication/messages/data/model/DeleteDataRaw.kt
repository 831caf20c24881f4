/*
 * Gson model of a delete payload; every field is nullable, so any absent JSON key arrives as null.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class DeleteDataRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("ids")
    val ids: List<String>?,
    @SerializedName("before")
    val before: Date?,
    @SerializedName("self_destructed")
    val selfDestructed: Boolean?
)
