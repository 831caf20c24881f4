/*
 * Declares a calls contract: one Completable action, and a Single yielding login credentials.
 */
package com.solvovia.sdk.communication.calls.domain

import com.solvovia.sdk.communication.calls.domain.model.CallCredentials

import io.reactivex.Completable
import io.reactivex.Single

interface CallsRepository {
    fun triggerCalls(): Completable

    fun getCredentials(): Single<CallCredentials>
}
