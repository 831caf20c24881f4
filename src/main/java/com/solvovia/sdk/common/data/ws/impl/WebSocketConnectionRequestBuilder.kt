/*
 * Builds the OkHttp request that opens the chat websocket. The URL is the chat host, followed by
 * the chat API key and "v1/ws" as path segments. Its query carries an HMAC auth value, the
 * URL-encoded user agent and a random device id. The HMAC is computed over a separate request to
 * the API host's "me" path, not over the websocket URL itself.
 */
package com.solvovia.sdk.common.data.ws.impl

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.parseUrl

import java.net.URLEncoder
import java.util.UUID

import okhttp3.HttpUrl
import okhttp3.Request

private const val ENCODING = "UTF-8"
private const val PARAMETER_AUTH = "auth"
private const val PARAMETER_DEVICE_ID = "device-id"
private const val PARAMETER_USER_AGENT = "user-agent"

/**
 * Class responsible for the creation of a correct [okhttp3.Request]
 * that can be used to perform a websocket connection.
 */
class WebSocketConnectionRequestBuilder internal constructor(
    private val config: SoulConfig,
    private val deviceData: DeviceData,
    private val userAgentBuilder: UserAgentBuilder,
    private val hmacBuilder: HmacBuilder
) {
    /**
     * Creates a [okhttp3.Request] that is configured for a websocket connection.
     */
    fun buildRequest(): Request {
        val auth: String = buildHmac()
        // Encoded here and added with addEncodedQueryParameter, so HttpUrl does not encode it a
        // second time; auth is likewise inserted exactly as buildHmac returns it.
        val userAgent = URLEncoder.encode(userAgentBuilder.buildUserAgent(deviceData), ENCODING)

        val webSocketHttpUrl: HttpUrl = config.chatHost.parseUrl()
            .newBuilder()
            .addPathSegment(config.chatApiKey)
            .addPathSegments("v1/ws")
            .addEncodedQueryParameter(PARAMETER_AUTH, auth)
            .addEncodedQueryParameter(PARAMETER_USER_AGENT, userAgent)
            .addQueryParameter(PARAMETER_DEVICE_ID, UUID.randomUUID().toString())
            .build()

        return Request.Builder()
            .url(webSocketHttpUrl)
            .build()
    }

    private fun buildHmac(): String {
        // The signed request is a plain GET to apiHost plus "/me"; its only purpose is to feed
        // hmacBuilder.
        val url = config.apiHost.parseUrl()
            .newBuilder()
            .addPathSegment("me")
            .build()
        val request = Request.Builder().url(url).build()
        return hmacBuilder.buildHmac(request)
    }
}
