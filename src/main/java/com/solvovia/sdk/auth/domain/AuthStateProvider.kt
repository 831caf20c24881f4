/*
 * Keeps the latest AuthState in a BehaviorSubject seeded at construction, so each new subscriber
 * first gets the current state. distinctUntilChanged drops emissions equal to the last one.
 */
package com.solvovia.sdk.auth.domain

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.VerificationState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Derives the auth state from storage and publishes it to observers. Callers write storage first,
 * then call refreshAuthState.
 */
internal class AuthStateProvider(private val authStorage: AuthDataStorage) {

    private val publisher = BehaviorSubject.createDefault(readState())

    val authState: AuthState get() = publisher.value ?: readState()

    @Synchronized
    fun refreshAuthState() = publisher.onNext(readState())

    fun observeAuthState(): Observable<AuthState> = publisher.distinctUntilChanged()

    private fun readState(): AuthState {
        val type = authStorage.type
        // Token is checked before login. Type PHONE with both set gives VERIFIED, and a null type
        // gives NOT_AUTHENTICATED whatever else is stored.
        val state = when {
            type != null && authStorage.token != null -> VerificationState.VERIFIED
            type != null && authStorage.login != null -> VerificationState.REQUESTED
            else -> VerificationState.NOT_AUTHENTICATED
        }
        return AuthState(type, state)
    }
}
