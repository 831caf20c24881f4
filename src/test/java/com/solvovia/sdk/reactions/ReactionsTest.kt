/*
 * Checks sending and deleting reactions and reports, both with SoulReactionsFactory and with a
 * custom ReactionsFactory. In the custom factory, each type allows only the values listed in
 * ALLOWED. The tests check what the back end held by stand stores and what the returned user shows
 * as sent. The custom factory is plugged into an SDK built on the storage where another SDK has
 * just signed in.
 */
package com.solvovia.sdk.reactions

import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.reactions.domain.ReactionsFactory
import com.solvovia.sdk.reactions.domain.SoulReactionsFactory
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ReactionsTest : StandInTest() {

    /**
     * These are data classes, so values decoded through TestFactory compare equal to the ones
     * built in the tests.
     */
    private data class Value(override val value: String) : Reaction

    private data class Type(override val value: String) : ReactionType {
        /**
         * Allowed values come from ALLOWED. A type that is not listed allows none, because orEmpty
         * turns a missing entry into an empty list.
         */
        override val reactions get() = ALLOWED[value].orEmpty().map(::Value).toSet()
    }

    private class TestFactory : ReactionsFactory {
        override fun createReactionType(type: String): ReactionType = Type(type)
        override fun createReaction(value: String): Reaction = Value(value)
    }

    @Test
    fun sendReactionReturnsTheStoredReactionAndDeleteRemovesIt() {
        val ann = signedIn("ann")
        signedIn("bob")
        val bob = userOf("bob")
        val liking = SoulReactionsFactory.createReactionType("liking")
        val like = SoulReactionsFactory.createReaction("like")
        // The back end stores the type, value and extra as they were sent. The call returns bob
        // with ann's sent reaction.
        val user = ann.reactions.sendReaction(bob.id, liking, like, 60, mapOf("source" to "feed")).blockingGet()
        val stored = stand.reactions.single()
        assertEquals(listOf(bob.id, "liking", "like", "feed"), listOf(user.id, stored.type, stored.value, stored.extra["source"].asString))
        val sent = user.reactions.sentByMe.reactions.getValue(liking)
        assertEquals(like, sent.reaction)
        assertEquals(stored.expires, sent.expiresTime.time)
        // A 60 s time-to-live becomes 60,000 ms added to the server's now. The 5 s tolerance
        // covers the time the request takes.
        assertEquals(stand.now() + 60_000.0, stored.expires.toDouble(), 5_000.0)
        ann.reactions.deleteReaction(bob.id, liking).blockingAwait()
        assertTrue(stand.reactions.isEmpty())
    }

    @Test
    fun ownFactoryMapsTypesAndValuesAndAValueItsTypeRefusesIsNotSent() {
        val storage = MemoryAuthStorage()
        // Signing in with this storage leaves ann's sign-in in it, so the SDK built below acts as
        // ann but uses TestFactory.
        signedIn("ann", storage)
        signedIn("bob")
        val bobId = userOf("bob").id
        val ann = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config())
            .setAuthStorage(storage).setReactionsFactory(TestFactory()).build()
        // Gift allows only rose, so the call fails with IllegalArgumentException and the back end
        // stores nothing.
        ann.reactions.sendReaction(bobId, Type("gift"), Value("like"), 60).test().await()
            .assertError(IllegalArgumentException::class.java)
        assertTrue(stand.reactions.isEmpty())
        // Dislike is allowed for liking. The reply is decoded through TestFactory, so the keys and
        // values are Type and Value instances.
        val user = ann.reactions.sendReaction(bobId, Type("liking"), Value("dislike"), 60).blockingGet()
        assertEquals(setOf(Type("liking")), user.reactions.sentByMe.reactions.keys)
        assertEquals(Value("dislike"), user.reactions.sentByMe.reactions.getValue(Type("liking")).reaction)
    }

    @Test
    fun reportIsSentAndDeleted() {
        val ann = signedIn("ann")
        signedIn("bob")
        val (annId, bobId) = userOf("ann").id to userOf("bob").id
        ann.reactions.sendReport(bobId, "spam", "sells things", "chat").blockingAwait()
        // Reports are stored under the pair of reporter id and reported user id.
        val report = stand.reports.getValue(annId to bobId)
        assertEquals(listOf("spam", "sells things", "chat"), listOf(report.reason, report.comment, report.screen))
        ann.reactions.deleteReport(bobId).blockingAwait()
        assertTrue(stand.reports.isEmpty())
    }

    private companion object {
        val ALLOWED = mapOf("liking" to listOf("like", "dislike"), "gift" to listOf("rose"))
    }
}
