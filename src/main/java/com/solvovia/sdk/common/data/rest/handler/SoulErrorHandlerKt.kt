@file:JvmName("SoulErrorHandlerKt")

package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.common.error.SoulApiException

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

internal const val API_KEY_EXPIRED_ALIAS = "api_key_expired"

internal const val API_KEY_NOT_FOUND_ALIAS = "api_key_not_found"

internal const val SUSPICIOUS_LOGIN_ALIAS = "suspicious_login_data"

internal const val CAPTCHA_REQUIRED_ALIAS = "captcha_required"

internal const val USER_BANNED_ALIAS = "banned"

internal const val USER_FROZEN_ALIAS = "frozen"

/**
 * Each pair is compared as a whole (code, alias). The code taken from the response is nullable, so
 * a response without a code never matches.
 */
internal val USER_BANNED_CODE_ALIAS_PARES = arrayOf(0 to "method_blocked", 10400 to "you_are_banned")

/**
 * A 401 with one of these aliases maps to UnauthorizedException, which starts a token refresh.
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

fun Throwable.isServerNotRespondingError(): Boolean = this is SocketTimeoutException

/**
 * True for HTTP 500 and above, for example 503.
 */
fun Throwable.isServerError(): Boolean = this is SoulApiException && this.httpCode >= 500
