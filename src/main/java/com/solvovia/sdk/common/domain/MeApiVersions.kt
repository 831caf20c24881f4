/*
 * Bundles seven ApiVersion values, one per named endpoint, with data-class equality and copy.
 */
package com.solvovia.sdk.common.domain

data class MeApiVersions(
    val me: ApiVersion,
    val incognito: ApiVersion,
    val subscriptions: ApiVersion,
    val albums: ApiVersion,
    val album: ApiVersion,
    val photo: ApiVersion,
    val audio: ApiVersion
)
