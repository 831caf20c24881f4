/*
 * An OkHttp interceptor that signs each outgoing request with HmacBuilder and attaches the result
 * as the Authorization header before passing the request on down the chain.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val hmacBuilder: HmacBuilder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // If no user id or session token is stored, buildHmac throws, and the request is never
        // sent.
        val hmac = hmacBuilder.buildHmac(request)

        val authenticatedRequest = request.newBuilder()
            .header(HEADER_AUTHORIZATION, hmac)
            .build()

        return chain.proceed(authenticatedRequest)
    }
}

private const val HEADER_AUTHORIZATION = "Authorization"
