/*
 * Public auth facade. Each call picks an Authenticator from AuthenticatorProvider and delegates to
 * it. Sign-in calls choose by the params type, logout uses the current authenticator, and auth
 * state changes come straight from AuthStateProvider.
 */
package com.solvovia.sdk.auth

import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SoulAuth internal constructor(
    private val authenticatorProvider: AuthenticatorProvider,
    private val authStateProvider: AuthStateProvider
) {

    /**
     * Single.defer picks the authenticator at subscription time, not at call time. An exception
     * thrown by getAuthenticator then arrives as onError instead of being thrown to the caller.
     */
    fun authorize(params: OneStepAuthParams): Single<AuthResult> = Single.defer {
        authenticatorProvider.getAuthenticator(params).authorize(params)
    }

    fun requestAuth(params: RequestAuthParams): Completable = Completable.defer {
        authenticatorProvider.getAuthenticator(params).requestAuth(params)
    }

    fun verifyAuth(params: VerifyAuthParams): Single<AuthResult> = Single.defer {
        authenticatorProvider.getAuthenticator(params).verifyAuth(params)
    }

    /**
     * Logout does not take params, so it acts on whichever authenticator the provider reports as
     * current when subscribed.
     */
    fun logout(): Completable = Completable.defer {
        authenticatorProvider.getCurrentAuthenticator().logout()
    }

    fun observeAuthState(): Observable<AuthState> = authStateProvider.observeAuthState()
}
