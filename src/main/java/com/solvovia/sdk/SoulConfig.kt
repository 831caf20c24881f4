/*
 * Holds the app's identity, the API and chat hosts with their keys, and an event refresh interval
 * and API config, which default to DEFAULT_EVENTS_INTERVAL and V_1_0_0.
 */
package com.solvovia.sdk

import com.solvovia.sdk.common.domain.ApiConfig
import com.solvovia.sdk.common.domain.ApiVersion
import com.solvovia.sdk.common.domain.createApiConfig

data class SoulConfig(
    val applicationName: String,
    val applicationVersion: String,
    val apiHost: String,
    val chatHost: String,
    val apiKey: String,
    val chatApiKey: String,
    val refreshEventsInterval: Long = DEFAULT_EVENTS_INTERVAL,
    val api: ApiConfig = createApiConfig(ApiVersion.V_1_0_0),
)

internal const val DEFAULT_EVENTS_INTERVAL = 7L
