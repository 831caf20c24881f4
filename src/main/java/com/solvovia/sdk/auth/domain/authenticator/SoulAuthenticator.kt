package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interactor for authorization logic.
 */
interface SoulAuthenticator {

    /**
     * Authorizes user in one step.
     *
     * @param params one-step authorization params
     * @return Single sequence with auth result
     */
    fun authorize(params: OneStepAuthParams): Single<AuthResult>

    /**
     * Requests a verification code.
     *
     * @param params authorization request params
     * @return result of http call as [Completable]
     */
    fun requestAuth(params: RequestAuthParams): Completable

    /**
     * Sends verification code.
     *
     * @param params authorization params
     * @return [Single] sequence with [AuthResult].
     */
    fun verifyAuth(params: VerifyAuthParams): Single<AuthResult>

    /**
     * Extends session by sending verification code again.
     * @return result of http call as [Completable]
     */
    fun extendAuth(): Completable

    /**
     * Kills current session.
     *
     * @return [Completable] operation finished
     */
    fun logout(): Completable
}
