package com.solvovia.sdk.users

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.common.error.AnonymousIdNotFoundException
import com.solvovia.sdk.users.domain.UserPatcher
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserPatchParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * User-module API.
 *
 * @property userPatcher           user patching API
 * @property recommendations       recommendations API
 * @property feed                  user-feed API
 * @property gift                  gifting API
 * @property announcement          announcement API
 * @property usersSets             users-sets API
 **/
class SoulUsers internal constructor(
    val userPatcher: UserPatcher,
    val recommendations: SoulRecommendations,
    val feed: SoulFeed,
    val gift: SoulGift,
    val announcement: SoulAnnouncement,
    val usersSets: SoulUsersSets,
    private val usersRepository: UsersRepository
) {
    /**
     * Observe [CurrentUser]
     *
     * - If the anonymous id is not found, a new anonymous [CurrentUser] is created and then observed.
     *
     * ```
     * @see refreshCurrentUser
     * ```
     */
    fun observeCurrentUser(): Observable<CurrentUser> {
        // Deferring means the repository is called at each subscription, not at each call to this
        // method. An exception thrown while building the stream also arrives as an error, so the
        // fallback below handles it.
        return Observable.defer { usersRepository.observeCurrentUser() }
            .onErrorResumeNext(Function { error ->
                if (error is AnonymousIdNotFoundException) {
                    // The fallback covers only a missing anonymous id. It creates a user with
                    // default patch params and then subscribes again. This second stream has no
                    // fallback, so if it fails the same way, that error goes straight to the
                    // subscriber.
                    usersRepository.createAnonymousUser(UserPatchParams())
                        .andThen(usersRepository.observeCurrentUser())
                } else {
                    // Any other error reaches the subscriber unchanged.
                    Observable.error(error)
                }
            })
    }

    /**
     * Returns single-emission of [CurrentUser]
     *
     * ```
     * @see observeCurrentUser
     * ```
     */
    fun getCurrentUser(): Single<CurrentUser> {
        // This takes the first emission and then disposes the stream, so it can create an
        // anonymous user just as observing can. If the stream completes without emitting, it fails
        // with NoSuchElementException.
        return observeCurrentUser().firstOrError()
    }

    /**
     * Refresh current user
     */
    fun refreshCurrentUser(): Completable {
        // Like the methods below, this defers, so nothing reaches the repository until someone
        // subscribes. Each new subscription calls it again.
        return Completable.defer { usersRepository.refreshCurrentUser() }
    }

    /**
     * Get client's location bundle
     */
    fun getGeoIPLocation(): Single<LocationBundle> {
        return Single.defer { usersRepository.getGeoIPLocation() }
    }

    /**
     * Returns single-emission of [User] with id [userId]
     */
    fun getUser(userId: String): Single<User> {
        return Single.defer { usersRepository.getUser(userId) }
    }

    /**
     * Returns a Json object of the writable from user [userId]
     */
    fun getPublicWritable(userId: String): Single<JsonObject> {
        return Single.defer { usersRepository.getPublicWritable(userId) }
    }

    /**
     * Writes a [parameter] with name [parameterName] to the public writable of user [userId]
     * @param isIncrement whether to increment the value stored in the given [parameterName]
     */
    fun writeToPublicWritable(
        userId: String,
        parameterName: String,
        parameter: JsonElement,
        isIncrement: Boolean = false
    ): Single<JsonObject> {
        // isIncrement is passed through as given. With the default of false, the call is a plain
        // write.
        return Single.defer { usersRepository.writeToPublicWritable(userId, parameterName, parameter, isIncrement) }
    }

    /**
     * Deletes the parameter [parameterName] from the public writable of user [userId]
     */
    fun deleteFromPublicWritable(userId: String, parameterName: String): Single<JsonObject> {
        return Single.defer { usersRepository.deleteFromPublicWritable(userId, parameterName) }
    }
}
