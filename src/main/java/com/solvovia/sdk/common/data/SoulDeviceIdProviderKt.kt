@file:JvmName("SoulDeviceIdProviderKt")

package com.solvovia.sdk.common.data

/**
 * Renaming either key orphans stored device ids, so new ones get generated.
 */
internal const val PREFS_NAME = "SoulPreferences"

internal const val DEVICE_ID = "device_id"
