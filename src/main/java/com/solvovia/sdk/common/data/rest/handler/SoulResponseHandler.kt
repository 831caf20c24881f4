/*
 * Runs a Retrofit response Single through pre-checks, retry, error mapping and unpacking,
 * returning the body alone or with its response. The chain is a queue-availability wait, a
 * connection check, a token-expiry check, the request, ResponseRetrier, mapError, and then body
 * extraction or a thrown mapped error. Any failure goes to errorHandler.handleError with a freshly
 * built chain for the same request. Both success and error bodies feed TimeSynchronizer, whose
 * offset the token check later reads through serverMillis.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.NetworkStateProvider
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.TokenExpiredException
import com.solvovia.sdk.common.error.TokenNotFoundException

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

internal class SoulResponseHandler(
    private val networkState: NetworkStateProvider,
    private val errorHandler: ErrorHandler,
    private val authStorage: AuthDataStorage,
    private val timeSynchronizer: TimeSynchronizer
) : ResponseHandler {

    override fun <T> handle(
        response: Single<Response<T>>,
        strategy: HandleStrategy
    ): Single<T> {
        return performHandling(response, strategy)
            .map { it.second }
    }

    override fun <T> handleRaw(
        response: Single<Response<T>>,
        strategy: HandleStrategy
    ): Single<Pair<Response<T>, T>> {
        return performHandling(response, strategy)
    }

    private fun <T> performHandling(
        response: Single<Response<T>>,
        strategy: HandleStrategy
    ): Single<Pair<Response<T>, T>> {
        // The andThen chaining subscribes to the request only after every check completes, so a
        // failed check skips the network call. Errors from handleResponse arise after mapError, so
        // they reach handleError unmapped.
        return waitingForQueueAvailability(strategy)
            .andThen(checkConnection())
            .andThen(checkTokenExpiration(strategy))
            .andThen(response)
            .compose(ResponseRetrier())
            .onErrorResumeNext { Single.error(errorHandler.mapError(it)) }
            .map { handleResponse(it) }
            .onErrorResumeNext {
                // The nested performHandling call is only built once an error arrives, so the
                // recursion grows one level per handled error.
                errorHandler.handleError(
                    it,
                    strategy,
                    performHandling(response, strategy)
                )
            }
    }

    private fun waitingForQueueAvailability(strategy: HandleStrategy): Completable {
        // Only the two REGULAR strategies wait for the queue; every other strategy proceeds at
        // once.
        return when (strategy) {
            HandleStrategy.REGULAR_SECURED,
            HandleStrategy.REGULAR_UNSECURED -> {
                // The first emission that is either an error or available decides the outcome, and
                // unavailable, non-error states are skipped.
                errorHandler.observeAvailability()
                    .filter { it.isError || it.available }
                    .firstOrError()
                    .flatMapCompletable { availability ->
                        if (availability.isError) {
                            Completable.error(availability.error!!)
                        } else {
                            Completable.complete()
                        }
                    }
            }
            else -> Completable.complete()
        }
    }

    private fun checkConnection(): Completable {
        return Completable.fromCallable {
            if (!networkState.isConnected) {
                throw ConnectionException.NoNetworkException()
            }
        }
    }

    private fun checkTokenExpiration(strategy: HandleStrategy): Completable {
        return Completable.fromCallable {
            when (strategy) {
                HandleStrategy.REGULAR_SECURED -> {
                    val token = authStorage.token
                    val expiresTime = token?.expiresTime
                    if (token == null || expiresTime == null) {
                        throw TokenNotFoundException()
                    } else {
                        // The comparison uses server-adjusted time, and equality counts as
                        // expired: with expiresTime 1000 and serverMillis 1000, the token is
                        // rejected.
                        if (expiresTime.time <= SoulDateProvider.serverMillis()) {
                            throw TokenExpiredException()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun <T> handleResponse(response: Response<T>): Pair<Response<T>, T> {
        return if (response.isSuccessful) handleSuccessResponse(response) else handleFailedResponse(
            response
        )
    }

    private fun <T> handleSuccessResponse(response: Response<T>): Pair<Response<T>, T> {
        val body = response.body()
        // The safe cast passes null for bodies that are not BaseResponse, and synchronizeTime
        // ignores null, so time is synced only when possible.
        timeSynchronizer.synchronizeTime(body as? BaseResponse)
        // A successful response with a null body fails here with IllegalStateException, which
        // flows on to handleError.
        return checkNotNull(body) { "Success response body can't be null" }.let { response to it }
    }

    private fun <T> handleFailedResponse(response: Response<T>): Pair<Response<T>, T> {
        val (exception, errorResponse) = errorHandler.mapResponseError(response)
        timeSynchronizer.synchronizeTime(errorResponse)
        SoulLogger.httpError(exception)
        // Throwing inside map turns this into an onError that the handleError fallback receives.
        throw exception
    }
}
