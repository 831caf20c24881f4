/*
 * System message for an incoming call, mapping caller to JSON key "u" and callee to key "call" for
 * Gson.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class IncomingCallMessageRaw(
    date: Date,
    @field:SerializedName("u")
    val caller: String,
    @field:SerializedName("call")
    val callee: String
) : SystemMessageRaw(date)
