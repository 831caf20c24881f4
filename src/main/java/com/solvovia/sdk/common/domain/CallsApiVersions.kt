/*
 * Holds the single ApiVersion used when requesting call credentials.
 */
package com.solvovia.sdk.common.domain

public data class CallsApiVersions(
    val credentials: ApiVersion,
)
