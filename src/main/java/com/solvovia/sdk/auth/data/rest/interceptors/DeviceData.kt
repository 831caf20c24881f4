/*
 * Holds the device fields that UserAgentBuilder formats into the User-Agent header.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import java.util.Locale

data class DeviceData(
    val androidVersion: String,
    val model: String,
    val locale: Locale,
    val buildId: String
)
