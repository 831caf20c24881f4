package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter

import io.reactivex.Single

/**
 * Users-set API.
 **/
class SoulUsersSets internal constructor(
    private val usersRepository: UsersRepository
) {

    /**
     * Get users from set [setName], optionally using offset [params].
     *
     * ```
     * @see getFilter
     * @see patchFilter
     * @see getFilterUsersCount
     * ```
     */
    fun getUsersFromSet(
        setName: String,
        params: FilterOffsetParams? = null
    ): Single<FilterResult> {
        // A null params is passed to the repository as is. The deferred call runs again on every
        // subscription, so each one fetches a fresh page.
        return Single.defer { usersRepository.filterUsers(setName, params) }
    }

    /**
     * Returns current [UsersSetFilter] for set [filterName]
     * ```
     * @see patchFilter
     * @see getUsersFromSet
     * ```
     */
    fun getFilter(filterName: String): Single<UsersSetFilter> {
        return Single.defer { usersRepository.getFilter(filterName) }
    }

    /**
     * Returns count of users from filter [filterName]
     *
     * Returns [FilterUsersCountResult] with the amount of users that apply for the filter [filterName]
     * ```
     * @see getFilter
     * @see patchFilter
     * ```
     */
    fun getFilterUsersCount(filterName: String): Single<FilterUsersCountResult> {
        // The count is fetched per subscription, so it may differ from the number of users
        // returned by a later getUsersFromSet.
        return Single.defer { usersRepository.getFilterCount(filterName) }
    }
    
    /**
     * Patch set's [filterName] [UsersSetFilter] with [params].
     * ```
     * @see getFilter
     * @see getUsersFromSet
     * ```
     */
    fun patchFilter(
        filterName: String,
        params: UsersSetFilterPatchParams
    ): Single<UsersSetFilter> {
        // This returns the filter as it stands after the patch, so callers need not call getFilter
        // again.
        return Single.defer { usersRepository.patchFilter(filterName, params) }
    }
}
