package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.auth.domain.RequestQueueAvailabilityEvent
import com.solvovia.sdk.common.data.rest.ErrorResponse
import com.solvovia.sdk.common.error.SoulApiException

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response

/**
 *  Provides error handling for http requests
 */
internal interface ErrorHandler {
    /**
     * Returns an observable to listen for request queue recreation (token refreshing) or requests availability.
     */
    fun observeAvailability(): Observable<RequestQueueAvailabilityEvent>
    /**
     * Maps an error to one of the known errors if possible.
     *
     * @param error The throwable to map.
     * @return Returns mapped error or a throwable provided as argument.
     */
    fun mapError(error: Throwable): Throwable

    /**
     * Based on response maps an {@link retrofit2.adapter.rxjava2.HttpException} to corresponding [SoulApiException] and
     * provides parsed {@link ErrorResponse} if can be found in the errorBody.
     *
     * @param response The response with error body.
     * @return Pair where first element is an instance of {@link SoulApiException} and second is an instance of {@link ErrorResponse} or null if it wasn't found.
     */
    fun mapResponseError(response: Response<*>): Pair<SoulApiException, ErrorResponse?>

    /**
     * Handles an error provided as the first param using a strategy provided as the second param.
     *
     * @param error The error occurred while executing a request.
     * @param strategy The strategy that contains information on how to handle the response.
     * @param response The response provided as a Single we already received for the failed request. Using this response to retry a request.
     * @return Returns a response if retry was successful, error otherwise.
     */
    fun <T> handleError(error: Throwable, strategy: HandleStrategy, response: Single<T>): Single<T>
}
