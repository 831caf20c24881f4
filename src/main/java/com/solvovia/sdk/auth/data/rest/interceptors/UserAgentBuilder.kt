/*
 * Formats the User-Agent string from the app name and version, the DeviceData fields and the SDK
 * version; the locale appears through Locale.toString, such as en_US.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

internal class UserAgentBuilder(
    private val appName: String,
    private val appVersion: String,
    private val sdkVersion: String
) {
    fun buildUserAgent(data: DeviceData): String {
        val (android, model, locale, buildId) = data
        return "$appName/$appVersion (Android $android; $model; $locale; $buildId) SoulSDK/$sdkVersion (Android)"
    }
}
