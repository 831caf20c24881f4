/*
 * Sealed intermediate layer that adds no fields and hands its date to SoulMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

internal sealed class SystemMessageRaw(
    date: Date
) : SoulMessageRaw(date)
