/*
 * Turns transport and HTTP failures into SDK exceptions, and recovers from authorization failures
 * by refreshing the token and replaying the request. mapResponseError parses the error body with
 * Gson and picks an exception from the HTTP code plus the body's alias and code, while mapError
 * does the same for socket-level throwables. handleError steps in only for UnauthorizedException
 * and TokenExpiredException, and only under the two regular strategies. Availability events come
 * from the same TokenRefresher that performs the refresh.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.google.gson.Gson
import com.solvovia.sdk.auth.domain.RequestQueueAvailabilityEvent
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.common.data.rest.ErrorResponse
import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import com.solvovia.sdk.common.data.rest.asUtf8
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.CaptchaRequiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.SuspiciousLoginException
import com.solvovia.sdk.common.error.TokenExpiredException
import com.solvovia.sdk.common.error.UnauthorizedException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.common.error.UserFrozenException

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

/**
 * Implementation of [ErrorHandler] using Soul way of error handling.
 */
internal class SoulErrorHandler internal constructor(private val gson: Gson, private val tokenRefresher: TokenRefresher) : ErrorHandler {
    override fun observeAvailability(): Observable<RequestQueueAvailabilityEvent> {
        return tokenRefresher.observeAvailability()
    }

    /**
     * SocketTimeoutException becomes ServerNotRespondingException. UnknownHostException and the
     * other listed socket errors become NoNetworkException. Anything else, including
     * SoulApiException, is returned unchanged.
     */
    override fun mapError(error: Throwable): Throwable {
        return when {
            error.isNetworkError() -> ConnectionException.NoNetworkException()
            error.isServerNotRespondingError() -> ConnectionException.ServerNotRespondingException()
            else -> error
        }
    }

    override fun mapResponseError(response: Response<*>): Pair<SoulApiException, ErrorResponse?> {
        val errorJson = response.errorBody().asUtf8()
        // An error body that Gson cannot parse yields null here instead of throwing. In that case
        // no alias is known, so a 401 falls through to a plain SoulApiException.
        val errorResponse = try {
            gson.fromJson(errorJson, ErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val soulApiException = mapHttpError(response.code(), errorResponse?.error, response)

        return soulApiException to errorResponse
    }

    private fun mapHttpError(code: Int, error: ErrorResponseInfo?, response: Response<*>): SoulApiException {
        val errorCode = error?.code
        val errorAlias = error?.alias
        // The request method, URL, request body and error body text are copied into every
        // exception, and a missing body becomes an empty string.
        val method = response.raw().request().method()
        val url = response.raw().request().url().url().toString()
        val requestBody = response.raw().request().body().asUtf8().orEmpty()
        val responseBody = response.errorBody().asUtf8().orEmpty()

        // The branches are checked in order. Every 401 is decided by its alias alone: for example,
        // 401 with "session_key_error" gives UnauthorizedException, which handleError then retries
        // after a refresh. A 400 counts as an expired key for either key alias. All remaining
        // combinations become a generic SoulApiException that carries the code.
        return when {
            code == 401 -> when (errorAlias) {
                CAPTCHA_REQUIRED_ALIAS -> CaptchaRequiredException(method, url, requestBody, responseBody, error)
                SUSPICIOUS_LOGIN_ALIAS -> SuspiciousLoginException(method, url, requestBody, responseBody, error)
                in TOKEN_EXPIRED_ALIASES -> UnauthorizedException(method, url, requestBody, responseBody, error)
                else -> SoulApiException(code, method, url, requestBody, responseBody, error)
            }
            code == 400 && (errorAlias == API_KEY_EXPIRED_ALIAS || errorAlias == API_KEY_NOT_FOUND_ALIAS) ->
                ApiKeyExpiredException(method, url, requestBody, responseBody, error)
            // Both fields of the pair must match an entry, so 403 with code 0 and "you_are_banned"
            // fails here. A bare "banned" alias is still caught by the next branch.
            code == 403 && errorCode to errorAlias in USER_BANNED_CODE_ALIAS_PAIRS -> UserBannedException(method, url, requestBody, responseBody, error)
            code == 403 && errorAlias == USER_BANNED_ALIAS -> UserBannedException(method, url, requestBody, responseBody, error)
            code == 403 && errorAlias == USER_FROZEN_ALIAS -> UserFrozenException(method, url, requestBody, responseBody, error)
            else -> SoulApiException(code, method, url, requestBody, responseBody, error)
        }
    }

    /**
     * Every other error is returned as a failed Single, so only authorization failures get a
     * second attempt.
     */
    override fun <T> handleError(error: Throwable, strategy: HandleStrategy, response: Single<T>): Single<T> {
        return when (error) {
            is UnauthorizedException, is TokenExpiredException -> handleUnauthorizedException(error, strategy, response)
            else -> Single.error(error)
        }
    }

    /**
     * Under REFRESH and LOGOUT the error is returned at once, so a 401 on those calls never starts
     * another refresh. For regular calls the refresh must complete before response is subscribed
     * again. If the refresh fails, its error ends the chain and the request is not replayed.
     */
    private fun <T> handleUnauthorizedException(error: Throwable, strategy: HandleStrategy, response: Single<T>): Single<T> {
        return when (strategy) {
            HandleStrategy.REGULAR_SECURED, HandleStrategy.REGULAR_UNSECURED -> tokenRefresher.refreshToken().andThen(response)
            else -> Single.error(error)
        }
    }
}

internal const val API_KEY_EXPIRED_ALIAS = "api_key_expired"

internal const val API_KEY_NOT_FOUND_ALIAS = "api_key_not_found"

internal const val SUSPICIOUS_LOGIN_ALIAS = "suspicious_login_data"

internal const val CAPTCHA_REQUIRED_ALIAS = "captcha_required"

internal const val USER_BANNED_ALIAS = "banned"

internal const val USER_FROZEN_ALIAS = "frozen"

/**
 * Each entry pairs a server error code with its alias. A 403 matches only when both values equal
 * one entry.
 */
internal val USER_BANNED_CODE_ALIAS_PAIRS = arrayOf(0 to "method_blocked", 10400 to "you_are_banned")

/**
 * Any of these aliases on a 401 is mapped to UnauthorizedException, which triggers the token
 * refresh path.
 */
internal val TOKEN_EXPIRED_ALIASES = arrayOf(
        "request_expired",
        "session_key_error",
        "wrong_auth_header",
        "wrong_auth_headers"
)

/**
 * Check if error caused by connection issues, e.g. network unactive, DNS problems, etc
 */
fun Throwable.isNetworkError(): Boolean = when (this) {
    // A timeout is an InterruptedIOException too, but it means the server is not responding.
    is SocketTimeoutException -> false
    is UnknownHostException, is ConnectException, is InterruptedIOException, is SSLException, is SocketException -> true
    else -> false
}

/**
 * Timeouts are kept out of isNetworkError so that they map to ServerNotRespondingException. Both
 * kinds still count as retriable in ResponseRetrier.
 */
fun Throwable.isServerNotRespondingError(): Boolean = this is SocketTimeoutException

/**
 * True only for a SoulApiException with an HTTP status of 500 or above. Connection errors and any
 * other throwable return false.
 */
fun Throwable.isServerError(): Boolean = this is SoulApiException && this.httpCode >= 500
