package com.solvovia.sdk.app

import com.google.gson.JsonObject
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.common.error.AnonymousIdNotFoundException
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.UserPatchParams
import io.reactivex.Single

/**
 * Root Soul SDK API.
 */
class SoulApplication internal constructor(
    private val applicationRepository: ApplicationRepository,
    private val usersRepository: UsersRepository,
) {
    /**
     * Returns project configuration constants.
     */
    fun getConstants(namespace: String): Single<JsonObject> {
        // Deferring makes each subscription call the repository afresh, so a failure while
        // building the request arrives as onError instead of being thrown here.
        return Single.defer { applicationRepository.getConstants(namespace) }
    }

    /**
     * Returns features for a current project and user.
     * If no anonymous user exists yet, one is created and the request is retried.
     */
    fun getFeatures(): Single<JsonObject> {
        // Retries only once: after the anonymous user is created, the features request runs again,
        // and any error from it, including another AnonymousIdNotFoundException, reaches the
        // subscriber.
        return Single.defer { applicationRepository.getFeatures() }
            .onErrorResumeNext { e ->
                when (e) {
                    is AnonymousIdNotFoundException ->
                        usersRepository.createAnonymousUser(UserPatchParams())
                            .andThen(applicationRepository.getFeatures())

                    else -> Single.error(e)
                }
            }
    }

    /**
     * Returns list of cities paginated & filtered by the query string.
     */
    fun getCities(
        page: Int,
        query: String,
        pageSize: Int? = null
    ): Single<PaginationResult<City>> {
        return Single.defer { applicationRepository.getCities(page, query, pageSize) }
    }

    /**
     * Returns list of popular cities.
     */
    fun getPopularCities(): Single<List<City>> {
        return Single.defer { applicationRepository.getPopularCities() }
    }
}
