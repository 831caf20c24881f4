package com.solvovia.sdk.auth

import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.FacebookAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestMethod
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyMethod
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.Date

class AuthTest : StandInTest() {

    /**
     * The login is always "ann" and there is never an attestation; `isNew` true registers the
     * account and false logs in to it.
     */
    private fun password(isNew: Boolean, password: String) =
        PasswordAuthParams(isNew, "ann", password, attestation = null, deviceId = "d1")

    @Test
    fun passwordRegistersThenLogsInAndRefusesAWrongPassword() {
        val sdk = sdk()
        assertTrue(sdk.auth.authorize(password(true, "pw")).blockingGet().isNewUser)
        // A second, separate storage acts as another device; logging in there must store the same
        // user id that registration created.
        val second = MemoryAuthStorage()
        sdk(second).auth.authorize(password(false, "pw")).blockingGet()
        assertEquals(userOf("ann").id, second.userId)
        // A wrong password fails with HTTP 400 and the error alias "invalid_credentials".
        val error = sdk().auth.authorize(password(false, "wrong")).test().await().errors().single()
        assertEquals(400, (error as SoulApiException).httpCode)
        assertEquals("invalid_credentials", error.info?.alias)
    }

    @Test
    fun theHttpLogHoldsNoCredentialsOrAuthHeaders() {
        val lines = mutableListOf<String>()
        // Keeps only debug lines, where the HTTP log is checked to go; every other level is
        // dropped.
        val logger = object : Logger {
            override fun v(tag: String, message: String) {}
            override fun d(tag: String, message: String) { lines += message }
            override fun i(tag: String, message: String) {}
            override fun w(tag: String, message: String) {}
            override fun e(tag: String?, fingerPrint: String?, message: String, throwable: Throwable?) {}
            override fun httpError(error: SoulApiException) {}
        }
        val sdk = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config()).setLogger(logger).build()
        sdk.auth.authorize(password(true, "pw-4711")).blockingGet()
        sdk.users.refreshCurrentUser().blockingAwait()
        // Without this, the filter below could pass just because nothing was logged at all.
        assertTrue(lines.any { it.startsWith("--> GET") })
        // No debug line may contain the password or any Authorization header.
        assertEquals(listOf<String>(), lines.filter { "pw-4711" in it || "Authorization" in it })
    }

    @Test
    fun registeringCarriesTheAnonymousProfileOver() {
        val sdk = sdk()
        // The patch is made while the SDK is still anonymous; after registering, the named user
        // must still carry both values.
        sdk.users.userPatcher.setGenderCombo(Gender2.NONBINARY, Sexuality2.QUEER).blockingAwait()
        sdk.auth.authorize(password(true, "pw")).blockingGet()
        val me = sdk.users.getCurrentUser().blockingGet()
        // Id and both fields are compared as one nested pair, so a single failure shows all three.
        assertEquals(userOf("ann").id to (Gender2.NONBINARY to Sexuality2.QUEER), me.id to (me.gender to me.sexuality))
    }

    @Test
    fun emailCodeSignsInAndAWrongCodeFails() {
        val storage = MemoryAuthStorage()
        val auth = sdk(storage).auth
        auth.requestAuth(EmailRequestAuthParams("ann@example.org")).blockingAwait()
        auth.verifyAuth(EmailVerifyAuthParams("ann@example.org", "x" + stand.codes["ann@example.org"]))
            .test().await().assertError(SoulApiException::class.java)
        assertTrue(auth.verifyAuth(EmailVerifyAuthParams("ann@example.org", stand.codes["ann@example.org"]!!)).blockingGet().isNewUser)
        assertEquals(stand.users.values.single { it.email == "ann@example.org" }.id, storage.userId)
        assertEquals(CredentialsType.EMAIL, storage.type)
    }

    @Test
    fun phoneCodeSignsIn() {
        val storage = MemoryAuthStorage()
        val auth = sdk(storage).auth
        auth.requestAuth(PhoneRequestAuthParams("+3161234", PhoneRequestMethod.SMS)).blockingAwait()
        val code = stand.codes.getValue("+3161234")
        auth.verifyAuth(PhoneVerifyAuthParams("+3161234", code, PhoneVerifyMethod.SMS)).blockingGet()
        assertEquals(stand.users.values.single { it.phone == "+3161234" }.id, storage.userId)
        assertEquals(CredentialsType.PHONE, storage.type)
    }

    @Test
    fun googleTokenIsOneIdentity() {
        val first = MemoryAuthStorage()
        sdk(first).auth.authorize(GoogleAuthParams("ann@gmail.com", "g-token", attestation = null, deviceId = "d")).blockingGet()
        val second = MemoryAuthStorage()
        sdk(second).auth.authorize(GoogleAuthParams("ann@gmail.com", "g-token", attestation = null, deviceId = "d")).blockingGet()
        // Two devices signing in with the same Google email and token get one user id, not a new
        // account each time.
        assertEquals(first.userId, second.userId)
        assertEquals(CredentialsType.GOOGLE, second.type)
    }

    @Test
    fun facebookSignsIn() {
        val storage = MemoryAuthStorage()
        sdk(storage).auth.authorize(FacebookAuthParams("ann", "fb-token", attestation = null, deviceId = "d")).blockingGet()
        assertEquals(stand.users.values.single { it.facebookToken == "fb-token" }.id, storage.userId)
        assertEquals(CredentialsType.FACEBOOK, storage.type)
    }

    @Test
    fun authStateFollowsTheEmailFlowAndLogout() {
        val storage = MemoryAuthStorage()
        val auth = sdk(storage).auth
        // Subscribing before any call records the first NOT_AUTHENTICATED state. The stream must
        // then emit exactly these four states in order, with no repeats.
        val states = auth.observeAuthState().test()
        auth.requestAuth(EmailRequestAuthParams("ann@example.org")).blockingAwait()
        auth.verifyAuth(EmailVerifyAuthParams("ann@example.org", stand.codes["ann@example.org"]!!)).blockingGet()
        auth.logout().blockingAwait()
        states.assertValues(
            AuthState(null, VerificationState.NOT_AUTHENTICATED),
            AuthState(CredentialsType.EMAIL, VerificationState.REQUESTED),
            AuthState(CredentialsType.EMAIL, VerificationState.VERIFIED),
            AuthState(null, VerificationState.NOT_AUTHENTICATED)
        )
        assertNull(storage.token)
        assertTrue(stand.sessions.values.single().loggedOut)
    }

    @Test
    fun expiredTokenAndRequestExpiredAreRefreshedAndTheCallRetried() {
        val storage = MemoryAuthStorage()
        val sdk = signedIn("ann", storage)
        // Keeps the session token but sets its expiry to the epoch, so the SDK sees the token as
        // expired before it sends anything.
        storage.token = Token(storage.token!!.sessionToken, Date(0))
        sdk.users.refreshCurrentUser().blockingAwait()
        assertEquals(2, stand.sessions.size)

        stand.clockOffset = 600_000
        sdk.users.refreshCurrentUser().blockingAwait()
        assertEquals(3, stand.sessions.size)
        // The stored token is now a newer one, no longer the first session's token.
        assertFalse(storage.token!!.sessionToken == stand.sessions.values.first().token)
    }
}
