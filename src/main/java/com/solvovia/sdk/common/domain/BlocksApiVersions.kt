/*
 * Holds the single ApiVersion used for the koth blocks endpoint.
 */
package com.solvovia.sdk.common.domain

public data class BlocksApiVersions(
    val koth: ApiVersion,
)
