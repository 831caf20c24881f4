/*
 * Holds the last known current user and pushes each new value to observers through a
 * `BehaviorSubject`, so late subscribers get the latest value at once. Clearing completes the
 * subject and swaps in a new one.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.users.domain.model.CurrentUser

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Caches the current user and publishes its updates to observers.
 */
internal class CurrentUserProvider {

    private var userPublisher = BehaviorSubject.create<CurrentUser>()

    private var currentUser: CurrentUser? = null

    fun hasCachedValue() = currentUser != null

    fun setCurrentUser(user: CurrentUser) {
        currentUser = user

        currentUser?.let {
            userPublisher.onNext(it)
        }
    }

    fun clearCurrentUser() {
        currentUser = null

        userPublisher.onComplete()
        // A completed subject cannot emit again, so a fresh one is made; subscribers from before
        // the clear stay completed and must call `observeCurrentUser` again.
        userPublisher = BehaviorSubject.create()
    }

    fun getCurrentUser() = currentUser

    /**
     * Returns the subject current at call time; consecutive equal users are dropped.
     */
    fun observeCurrentUser(): Observable<CurrentUser> = userPublisher.distinctUntilChanged()
}
