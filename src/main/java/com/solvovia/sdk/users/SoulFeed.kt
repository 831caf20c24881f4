/*
 * Offers feed queries as suspend functions. They count users who are new since a session date,
 * return a page of feed users, and fetch a KoTH result for a location source and a set of
 * sexualities. Every call is forwarded unchanged to the repository, which does the actual work.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import java.util.Date

class SoulFeed internal constructor(private val repository: FeedRepository) {

    suspend fun getNewCount(sessionDate: Date, filter: FeedFilter): Int {
        return repository.getNewCount(sessionDate, filter)
    }

    /**
     * ordering and pageSize default to null and are passed on as null. endDate may also be null,
     * so choosing defaults for all three is left to the repository.
     */
    suspend fun getFeedUsers(
        sessionDate: Date,
        endDate: Date?,
        page: Int,
        filter: FeedFilter,
        ordering: List<FeedOrdering>? = null,
        pageSize: Int? = null
    ): PaginationResult<FeedUser> {
        return repository.getFeedUsers(sessionDate, endDate, page, filter, ordering, pageSize)
    }

    suspend fun getKoTH(locationSource: LocationSource, sexualities: Set<Sexuality2>): KothResult {
        return repository.getKoTH(locationSource, sexualities)
    }
}
