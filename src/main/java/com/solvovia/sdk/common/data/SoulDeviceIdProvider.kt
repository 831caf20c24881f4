/*
 * Supplies a device ID that persists across launches in private SharedPreferences. On a read it
 * first checks the in-memory cache and then the value stored under device_id. Only if both are
 * blank does it generate a random UUID and save it, asynchronously through apply.
 */
package com.solvovia.sdk.common.data

import android.content.Context
import android.content.SharedPreferences

import com.solvovia.sdk.common.domain.DeviceIdProvider

import java.util.UUID

internal class SoulDeviceIdProvider(context: Context) : DeviceIdProvider {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var storedDeviceId: String = ""

    override val deviceId: String get() {
        if (storedDeviceId.isBlank()) {
            storedDeviceId = prefs.getString(DEVICE_ID, "") ?: ""

            if (storedDeviceId.isBlank()) {
                storedDeviceId = UUID.randomUUID().toString()

                prefs.edit()
                    .putString(DEVICE_ID, storedDeviceId)
                    .apply()
            }
        }
        return storedDeviceId
    }
}

internal const val PREFS_NAME = "SoulPreferences"

internal const val DEVICE_ID = "device_id"
