package com.solvovia.sdk.common.data.rest.handler

import io.reactivex.Single

import retrofit2.Response

/**
 * The handler that handles server responses
 */
internal interface ResponseHandler {
    /**
     * Used to process the response if it has its body as a result.
     *
     * @param <T> Type of request and response body
     * @param response The response that is provided to process do the handling.
     * @return <code>Single<T></code> - a single with processed response.
     */
    fun <T> handle(response: Single<Response<T>>, strategy: HandleStrategy = HandleStrategy.REGULAR_SECURED): Single<T>

    /**
     * Used to process the response if it has its body as a result. Also returns raw server response.
     *
     * @param <T> Type of request and response body
     * @param response The response that is provided to process do the handling.
     * @param strategy The strategy used to handle the response.
     * @return <code>Single<Pair<Response<T>,T>></code> - a single with processed response, however the inner element is a pair where the first is the raw response and the second is the processed body.
     */
    fun <T> handleRaw(response: Single<Response<T>>, strategy: HandleStrategy = HandleStrategy.REGULAR_SECURED): Single<Pair<Response<T>, T>>
}
