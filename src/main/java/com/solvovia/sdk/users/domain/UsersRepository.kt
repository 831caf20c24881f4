/*
 * Rx contract for everything the users feature asks of the backend: the current user and patching
 * it, other users and their public-writable data, recommendations and their filter, and named
 * user-set filters. `UserPatcher`, `SoulRecommendations`, `SoulUsersSets` and `SoulUsers` all
 * share one scoped implementation.
 */
package com.solvovia.sdk.users.domain

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface UsersRepository {

    /*
     * Users
     */

    fun observeCurrentUser(): Observable<CurrentUser>

    /**
     * Completes without a value, so any refreshed user must reach callers through
     * `observeCurrentUser`.
     */
    fun refreshCurrentUser(): Completable

    fun getGeoIPLocation(): Single<LocationBundle>

    fun patchCurrentUserInCache(user: CurrentUser): Completable

    fun patchCurrentUser(params: UserPatchParams): Completable

    /**
     * `UserPatcher` calls this with the params of a patch that failed with
     * `AnonymousIdNotFoundException`.
     */
    fun createAnonymousUser(params: UserPatchParams): Completable

    fun getUser(userId: String): Single<User>

    fun getPublicWritable(userId: String): Single<JsonObject>

    /**
     * Each of the three public-writable calls returns the resulting `JsonObject`; `isIncrement` is
     * passed through as given.
     */
    fun writeToPublicWritable(userId: String, parameterName: String, parameter: JsonElement, isIncrement: Boolean): Single<JsonObject>

    fun deleteFromPublicWritable(userId: String, parameterName: String): Single<JsonObject>

    /*
     * Recommendations
     */

    fun getRecommendationsList(
            uniqueToken: String,
            viewingSession: String,
            limit: Int?
    ): Single<List<User>>

    /**
     * Takes no arguments, unlike `getRecommendationsList`, which needs a unique token and a
     * viewing session.
     */
    fun getRecommendationsRoulette(): Single<List<User>>

    fun getRecommendationsFilter(): Single<RecommendationsFilter>

    fun patchRecommendationsFilter(params: RecommendationsFilterPatchParams): Single<RecommendationsFilter>

    /*
    * UsersSet
    */
    fun filterUsers(
            filterName: String,
            params: FilterOffsetParams? = null
    ): Single<FilterResult>

    fun getFilter(filterName: String): Single<UsersSetFilter>

    fun getFilterCount(filterName: String): Single<FilterUsersCountResult>

    /**
     * Returns the filter after the patch rather than completing without a value.
     */
    fun patchFilter(
            filterName: String,
            params: UsersSetFilterPatchParams
    ): Single<UsersSetFilter>
}
