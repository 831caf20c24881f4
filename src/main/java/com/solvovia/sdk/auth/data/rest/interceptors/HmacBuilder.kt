/*
 * Builds the value of an HMAC Authorization header from the stored user id and session token. The
 * signed message is made of the method, the path and query, the body and a timestamp in seconds,
 * joined by "+". It is keyed with the token and hex-encoded. The user id and timestamp travel in
 * the clear so the server can rebuild the same message.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.common.error.TokenNotFoundException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.ByteString

class HmacBuilder(
    private val authStorage: AuthDataStorage
) {
    fun buildHmac(request: Request): String {
        // Missing credentials throw before anything is signed: CredentialsNotFoundException
        // without a user id, TokenNotFoundException without a session token.
        val userId = authStorage.userId ?: throw CredentialsNotFoundException()
        val sessionToken = authStorage.token
            ?.sessionToken
            ?: throw TokenNotFoundException()

        val time = SoulDateProvider.serverMillis()
        val body = getBody(request)

        val method = request.method()
        // Milliseconds are truncated to whole seconds; the same string goes into both the signed
        // message and the header.
        val unixTime = TimeUnit.MILLISECONDS.toSeconds(time).toString()
        val url = request.url()
        val urlWithoutHost = url.toString().replaceFirst("${url.scheme()}://", "").replaceFirst(url.host(), "")

        val hmacBody = hmacSha256Hex(
            token = sessionToken,
            method = method,
            completePath = urlWithoutHost,
            body = body,
            unixTime = unixTime
        )

        // The result has the form "hmac <userId>:<seconds>:<hex digest>".
        return "hmac $userId:$unixTime:$hmacBody"
    }

    // Multipart bodies are left out of the signature
    private fun getBody(request: Request): RequestBody? {
        val body = request.body()

        val contentTypeStr = body?.contentType()?.let { it.type() + "/" + it.subtype() }

        // Only the type and subtype are compared, so parameters such as the boundary don't prevent
        // a multipart match; a null body or content type yields the body unchanged.
        return if (contentTypeStr == CONTENT_MULTIPART) null else body
    }

    private fun hmacSha256Hex(
        token: String,
        method: String,
        completePath: String,
        body: RequestBody?,
        unixTime: String
    ): String {
        val encoding: Charset = Charset.forName("ASCII")
        return Buffer()
            .writeString(method, encoding)
            .writeString("+", encoding)
            .writeString(completePath, encoding)
            .writeString("+", encoding)
            .also {
                // Raw body bytes go between the plus signs; with no body the message reads like
                // "GET+/me++<seconds>".
                body?.writeTo(it)
            }
            .writeString("+", encoding)
            .writeString(unixTime, encoding)
            .hmacSha256(ByteString.encodeUtf8(token))
            .hex()
    }
}

private const val CONTENT_MULTIPART = "multipart/form-data"
