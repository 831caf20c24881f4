package com.solvovia.sdk.common

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.common.data.rest.handler.SoulErrorHandler
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.common.error.UserFrozenException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Date

class ErrorHandlingTest : StandInTest() {

    @Test
    fun errorAnswersMapToTypedExceptions() {
        // Only the API key differs from the normal config; a rejected key surfaces as
        // `ApiKeyExpiredException`.
        sdk(config = config().copy(apiKey = "wrong")).auth
            .authorize(PasswordAuthParams(true, "bob", "pw", attestation = null, deviceId = "d"))
            .test().await().assertError(ApiKeyExpiredException::class.java)

        val sdk = signedIn("ann")
        userOf("ann").banned = true
        sdk.users.refreshCurrentUser().test().await().assertError(UserBannedException::class.java)
        userOf("ann").banned = false
        userOf("ann").frozen = true
        sdk.users.refreshCurrentUser().test().await().assertError(UserFrozenException::class.java)
    }

    @Test
    fun offlineCallsFailWithoutSending() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        sdk().auth.requestAuth(EmailRequestAuthParams("ann@example.org"))
            .test().await().assertError(ConnectionException.NoNetworkException::class.java)
        assertEquals(0, stand.server.requestCount)
    }

    @Test
    fun aTimeoutMeansTheServerIsNotResponding() {
        // The handler gets a `TokenRefresher` that throws if it is ever called, so mapping these
        // socket exceptions must never try a refresh.
        val handler = SoulErrorHandler(Gson(), TokenRefresher { error("not refreshed") })
        assertTrue(handler.mapError(SocketTimeoutException()) is ConnectionException.ServerNotRespondingException)
        assertTrue(handler.mapError(ConnectException()) is ConnectionException.NoNetworkException)
    }

    @Test
    fun failedRefreshLogsOutAndFailsTheCall() {
        val storage = MemoryAuthStorage()
        val sdk = signedIn("ann", storage)
        storage.token = Token(storage.token!!.sessionToken, Date(0))
        userOf("ann").password = "changed"

        // The error the call reports is the failed refresh's HTTP 400, and both the token and the
        // user id are cleared from storage.
        val error = sdk.users.refreshCurrentUser().test().await().errors().single()
        assertEquals(400, (error as SoulApiException).httpCode)
        assertNull(storage.token)
        assertNull(storage.userId)
        // `takeRequest` removes recorded requests in order; draining them all must turn up one
        // request to the logout path.
        assertTrue((1..stand.server.requestCount).map { stand.server.takeRequest().path }.contains("/auth/logout?v=1.0.0"))
    }
}
