/*
 * Runs at most one token refresh at a time and publishes whether the request queue is available.
 * refreshToken hands out a cached shared Completable, building it under a lock when none is
 * cached. While the refresh runs, availability is published as false and any error is published
 * too. On termination the cache is cleared and availability is set back to true. Connection errors
 * propagate as they are, while other failures log out first.
 */
package com.solvovia.sdk.auth.domain

import android.annotation.SuppressLint
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Provider

internal class TokenRefresher(
    private val authenticatorProvider: Provider<AuthenticatorProvider>
) {

    /**
     * Holds the refresh in flight. It is volatile so that the unlocked first read in refreshToken
     * sees writes from other threads, and doFinally resets it to null.
     */
    @Volatile
    private var refreshTokenCompletable: Completable? = null

    /**
     * Starts as available, so a new observer immediately receives an available event.
     */
    private val handlerAvailabilityPublisher: BehaviorSubject<RequestQueueAvailabilityEvent> =
        BehaviorSubject.createDefault(RequestQueueAvailabilityEvent.withAvailability(true))

    fun observeAvailability(): Observable<RequestQueueAvailabilityEvent> =
        handlerAvailabilityPublisher.distinctUntilChanged()

    /**
     * Call refresh token only if previous call is already finished.
     * If not - use previous Completable, because refresh token can be only in one instance.
     */
    fun refreshToken(): Completable {
        // The cache lookup runs at each subscription rather than at call time, so a subscriber
        // arriving after a refresh has finished starts a new refresh.
        return Completable.defer {
            refreshTokenCompletable
                ?: synchronized(this) {
                    // The second check inside the lock stops two threads that both read null from
                    // creating two refreshes.
                    refreshTokenCompletable
                        ?: createRefreshTokenCompletable().also { refreshTokenCompletable = it }
                }
        }
    }

    @SuppressLint("CheckResult")
    private fun createRefreshTokenCompletable(): Completable {
        return Completable
            .defer {
                handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withAvailability(false))

                val authenticator =
                    try {
                        // A failure to resolve the authenticator, such as a missing credentials
                        // type, is published as an error and rethrown; doFinally still restores
                        // availability.
                        authenticatorProvider.get().getCurrentAuthenticator()
                    } catch (e: Exception) {
                        handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withError(e))

                        throw e
                    }

                authenticator.extendAuth()
                    .onErrorResumeNext { error ->
                        handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withError(error))
                        // Republishes unavailability after the error event, so subscribers see
                        // false again until doFinally runs.
                        handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withAvailability(false))

                        if (error is ConnectionException) {
                            Completable.error(error)
                        } else {
                            // Logout errors are swallowed so that the original refresh error is
                            // the one delivered.
                            authenticator
                                .logout()
                                .onErrorComplete()
                                .andThen(Completable.error(error))
                        }
                    }
            }
            .doFinally {
                // Clearing the cache before announcing availability lets the next refreshToken
                // call build a fresh refresh.
                refreshTokenCompletable = null

                handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withAvailability(true))
            }
            // shared so that concurrent subscribers wait on a single refresh
            .toObservable<Any>()
            .share()
            .ignoreElements()
    }
}
