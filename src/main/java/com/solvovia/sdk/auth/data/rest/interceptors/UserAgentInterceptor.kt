/*
 * An OkHttp interceptor that sets the User-Agent header on every request and forces the request to
 * bypass the HTTP cache.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    private val deviceData: DeviceData,
    private val userAgentBuilder: UserAgentBuilder
) : Interceptor {

    /**
     * Built on first use and then reused, since the device data passed in at construction doesn't
     * change.
     */
    private val userAgent by lazy { userAgentBuilder.buildUserAgent(deviceData) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val reqWithUserAgent = chain.request().newBuilder()
            .header(HEADER_USER_AGENT, userAgent)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        return chain.proceed(reqWithUserAgent)
    }
}

private const val PLATFORM = "SoulSDK"

private const val HEADER_USER_AGENT = "user-agent"
