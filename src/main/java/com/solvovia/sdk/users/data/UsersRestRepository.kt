package com.solvovia.sdk.users.data

internal const val PROPERTY_AVAILABLE_TILL = "availableTill"
/**
 * The backslash escapes the dollar, so the value is the literal text "$incr" and not a string
 * template.
 */
private const val INCREMENT_PROPERTY_NAME = "\$incr"
