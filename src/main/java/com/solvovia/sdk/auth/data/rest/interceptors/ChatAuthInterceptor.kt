/*
 * An OkHttp interceptor that adds an Authorization header to every request, but the signature
 * covers a fixed GET request for the configured API host's "me" path rather than the request
 * actually sent. Because of this, the header depends only on stored credentials and time, not on
 * the outgoing method, path or body.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.SoulConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ChatAuthInterceptor(
    private val config: SoulConfig,
    private val hmacBuilder: HmacBuilder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val authenticatedRequest = request.newBuilder()
            .header(HEADER_AUTHORIZATION, buildHmac())
            .build()
        return chain.proceed(authenticatedRequest)
    }

    // Signs a synthetic "<apiHost>/me" request instead of the actual one
    private fun buildHmac(): String {
        val host = config.apiHost

        // The path segment is appended after any path already in apiHost, so the signed path
        // includes that prefix.
        val url = host.parseUrl().newBuilder()
            .addPathSegment("me")
            .build()
        val request = Request.Builder().url(url).build()

        return hmacBuilder.buildHmac(request)
    }
}

private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * An unparsable string throws IllegalStateException with the offending value in its message.
 */
fun String.parseUrl(): HttpUrl =
    HttpUrl.parse(this) ?: error("not valid url: $this")
