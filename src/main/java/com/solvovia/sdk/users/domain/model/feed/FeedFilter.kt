/*
 * Holds criteria for narrowing a user feed; every criterion is nullable and defaults to null,
 * except the required locationSource.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2

data class FeedFilter(
        val genders: Set<Gender2>? = null,
        val sexualities: Set<Sexuality2>? = null,
        val isOnline: Boolean? = null,
        val hasPhoto: Boolean? = null,
        val locationSource: LocationSource,
        val withIncomingLikes: Boolean? = null
)
