/*
 * Registers a password user through the public builder, then checks that getCurrentUser returns
 * the id the StandIn server gave that login.
 */
package com.solvovia.sdk

import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The README's example, line for line, against the stand-in. */
class ReadmeExampleTest : StandInTest() {
    @Test
    fun readmeExampleSignsIn() {
        val context = RuntimeEnvironment.getApplication()
        // Both hosts are stand.base, so API and chat calls reach one server. Destructuring the
        // List works because it holds exactly the four values read.
        val (apiHost, chatHost, apiKey, chatApiKey) = listOf(stand.base, stand.base, API_KEY, CHAT_API_KEY)

        val sdk = SoulSdkBuilder(context, SoulConfig("MyApp", "1.0", apiHost, chatHost, apiKey, chatApiKey))
            .build()
        // blockingGet waits for sign-in to finish, so getCurrentUser below already runs with a
        // session.
        sdk.auth.authorize(
            PasswordAuthParams(isNewUser = true, login = "ann", password = "secret", attestation = null, deviceId = "device-1")
        ).blockingGet()
        val me = sdk.users.getCurrentUser().blockingGet()
        println("Signed in as ${me.id}")

        assertEquals(userOf("ann").id, me.id)
    }
}
