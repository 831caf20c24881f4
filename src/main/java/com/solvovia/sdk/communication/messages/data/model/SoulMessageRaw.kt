/*
 * Sealed base adding the "t" date that system and user messages inherit.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal sealed class SoulMessageRaw(
    @field:SerializedName("t")
    val date: Date
) : MessageRaw()
