package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonObject

import java.util.Date

/**
 * Only meta may be null. Action, recordId and time are declared non-null.
 */
internal class BaseEventInfo(val action: String, val recordId: Int, val time: Date, val meta: JsonObject?)
