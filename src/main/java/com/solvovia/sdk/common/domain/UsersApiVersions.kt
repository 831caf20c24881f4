/*
 * Bundles fifteen ApiVersion values, each under its own name, into one value whose properties are
 * read-only and non-nullable, so every version must be supplied on construction.
 */
package com.solvovia.sdk.common.domain

/**
 * As a data class, equality compares all fifteen fields, and copy lets one version be replaced
 * while the others are kept.
 */
public data class UsersApiVersions(
    val recommendationsList: ApiVersion,
    val recommendationsRoulette: ApiVersion,
    val recommendationsFilter: ApiVersion,
    val filteredUsers: ApiVersion,
    val user: ApiVersion,
    val gift: ApiVersion,
    val filter: ApiVersion,
    val reactions: ApiVersion,
    val reports: ApiVersion,
    val writableParams: ApiVersion,
    val writableParam: ApiVersion,
    val albums: ApiVersion,
    val album: ApiVersion,
    val photo: ApiVersion,
    val audio: ApiVersion
)
