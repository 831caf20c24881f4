/*
 * Retries a Retrofit response Single up to three times, five seconds apart, when the failure is a
 * lost connection or a timeout; any other error ends it at once. An HTTP error status arrives as a
 * Response value rather than as an error, so it passes through without a retry.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.common.error.ConnectionException

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import retrofit2.Response

/**
 * This transformer handles automatic retries of an operation
 */
internal class ResponseRetrier<T> : SingleTransformer<Response<T>, Response<T>> {
    override fun apply(upstream: Single<Response<T>>): SingleSource<Response<T>> {
        return upstream.toObservable().retryWhen { errors ->
            createRetryObservable(errors)
        }.singleOrError()
    }

    /**
     * Each failure is zipped with an index from 0 to 3. Indices 0 to 2 keep the error as it is,
     * and the fourth failure is swapped for a ConnectionException subtype. A timer emission
     * resubscribes upstream, while an error emission ends the chain. For example, four timeouts in
     * a row wait about 15 seconds in total before ServerNotRespondingException is passed along.
     */
    private fun createRetryObservable(errors: Observable<Throwable>): Observable<*> {
        return errors.zipWith(Observable.range(0, RETRY_COUNT + 1),
            BiFunction<Throwable, Int, Throwable> { error, i ->
                if (i < RETRY_COUNT) {
                    error
                } else {
                    when {
                        error.isNetworkError() -> ConnectionException.NoNetworkException()
                        error.isServerNotRespondingError() -> ConnectionException.ServerNotRespondingException()
                        else -> error
                    }
                }
            }).flatMap { error ->
            if (error.isErrorRetriable())
                Observable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS)
            else
                Observable.error(error)
        }
    }

    private fun Throwable.isErrorRetriable(): Boolean {
        return isNetworkError() || isServerNotRespondingError()
    }

    companion object {
        private const val RETRY_COUNT = 3
        private const val RETRY_DELAY_SEC = 5L
    }
}
