/*
 * Suspending contract for the user feed: counting new entries since a session start, paging
 * through feed users, and fetching the KoTH result.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LocationSource

import java.util.Date

internal interface FeedRepository {
    /**
     * Takes the same `sessionDate` and filter as `getFeedUsers`, so both describe one session.
     */
    suspend fun getNewCount(sessionDate: Date, filter: FeedFilter): Int
    /**
     * Nullable `endDate`, `ordering` and `pageSize` are left to the implementation's defaults;
     * `page` selects which page of the `PaginationResult` is returned.
     */
    suspend fun getFeedUsers(
            sessionDate: Date,
            endDate: Date?,
            page: Int,
            filter: FeedFilter,
            ordering: List<FeedOrdering>?,
            pageSize: Int?
    ): PaginationResult<FeedUser>
    suspend fun getKoTH(
            locationSource: LocationSource,
            sexualities: Set<Sexuality2>
    ): KothResult
}
