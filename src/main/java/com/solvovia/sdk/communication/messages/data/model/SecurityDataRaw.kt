/*
 * System message with a sender under "u" and an unannotated security string keyed by its field
 * name.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class SecurityDataRaw(
    date: Date,
    @field:SerializedName("u")
    val senderId: String,
    val security: String
) : SystemMessageRaw(date)
