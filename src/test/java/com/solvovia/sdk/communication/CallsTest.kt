/*
 * Checks that call credentials are per user and unchanged on a repeated request, and that
 * triggering calls records the user's id in stand.contacts.callTriggers.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CallsTest : StandInTest() {

    @Test
    fun credentialsArePerUserAndKeptAndTheTriggerReachesTheChatHost() {
        val annStorage = MemoryAuthStorage()
        val ann = signedIn("ann", annStorage).communication.calls
        val bob = signedIn("bob", MemoryAuthStorage()).communication.calls
        val first = ann.getCredentials().blockingGet()
        // The expected login comes from the user id held in ann's storage, so that storage is kept
        // in its own variable.
        assertEquals("${annStorage.userId}@stand-in", first.login)
        assertEquals(first, ann.getCredentials().blockingGet())
        assertNotEquals(first.password, bob.getCredentials().blockingGet().password)

        ann.triggerCalls().blockingAwait()
        assertEquals(listOf(annStorage.userId), stand.contacts.callTriggers)
    }
}
