/*
 * Exposes the calls repository as Rx types, wrapping each call in defer so the repository runs
 * anew on every subscription and synchronous throws arrive as onError.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.calls.domain.model.CallCredentials

import io.reactivex.Completable
import io.reactivex.Single

class SoulCalls internal constructor(private val callsRepository: CallsRepository) {
    fun getCredentials(): Single<CallCredentials> {
        return Single.defer { callsRepository.getCredentials() }
    }

    fun triggerCalls(): Completable {
        return Completable.defer { callsRepository.triggerCalls() }
    }
}
