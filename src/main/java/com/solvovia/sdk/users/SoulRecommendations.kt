/*
 * Exposes recommendation lists, roulette users and the recommendation filter as lazy RxJava
 * Singles. Each method defers its repository call with Single.defer, so nothing runs until
 * subscription, and resubscribing repeats the request.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter
import io.reactivex.Single

class SoulRecommendations internal constructor(private val usersRepository: UsersRepository) {

    /**
     * Gets a list of recommendation users.
     */
    fun getRecommendationsList(
        pageToken: String,
        viewingSession: String,
        limit: Int? = null
    ): Single<List<User>> {
        // pageToken and viewingSession are passed on as given. limit defaults to null and goes
        // through unchanged.
        return Single.defer { usersRepository.getRecommendationsList(pageToken, viewingSession, limit) }
    }

    /**
     * Gets recommendation users for roulette.
     */
    fun getRecommendationsRoulette(): Single<List<User>> {
        return Single.defer { usersRepository.getRecommendationsRoulette() }
    }

    /**
     * Gets a filter for recommendations.
     */
    fun getRecommendationsFilter(): Single<RecommendationsFilter> {
        return Single.defer { usersRepository.getRecommendationsFilter() }
    }

    /**
     * Updates a recommendation filter.
     */
    fun patchRecommendationsFilter(params: RecommendationsFilterPatchParams): Single<RecommendationsFilter> {
        // The patch call emits a RecommendationsFilter, so callers can take the filter state from
        // this response instead of calling getRecommendationsFilter again.
        return Single.defer { usersRepository.patchRecommendationsFilter(params) }
    }
}
