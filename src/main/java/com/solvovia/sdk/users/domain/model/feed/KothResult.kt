/*
 * Pairs an optional king FeedUser with an optional expiry time.
 */
package com.solvovia.sdk.users.domain.model.feed

import java.util.Date

data class KothResult(
        val expiresTime: Date?,
        val king: FeedUser?
)
