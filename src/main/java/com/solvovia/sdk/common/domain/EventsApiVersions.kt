/*
 * Holds the single ApiVersion used for the events endpoint.
 */
package com.solvovia.sdk.common.domain

public data class EventsApiVersions(
    val events: ApiVersion,
)
