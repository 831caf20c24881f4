/*
 * Checks the events API against the back end held by stand. One part is a single fetch of past
 * events after two users like each other. The other is the polled observeEvents stream, where
 * stand.server's request count shows that each subscriber polls and that polling stops once every
 * subscriber has disposed.
 */
package com.solvovia.sdk.events

import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.GetEventsParams
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.reactions.domain.SoulReactionsFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class EventsTest : StandInTest() {

    /**
     * These are getters, so each use calls SoulReactionsFactory again; the assertions compare them
     * by equals.
     */
    private val liking get() = SoulReactionsFactory.createReactionType("liking")
    private val like get() = SoulReactionsFactory.createReaction("like")

    @Test
    fun getEventsReturnsAReactionAndTheChatOfAMatch() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        val (annId, bobId) = userOf("ann").id to userOf("bob").id
        // Bob likes ann first and ann answers. The mutual like gives two events since the epoch:
        // with ascending order, the reaction comes first and the chat second.
        bob.reactions.sendReaction(annId, liking, like, 60).blockingGet()
        ann.reactions.sendReaction(bobId, liking, like, 60).blockingGet()
        val (events, meta) = ann.events.getEvents(GetEventsParams(since = Date(0), ascending = true)).blockingGet()
        assertEquals(2, meta.total)
        val reaction = events[0] as ReactionEvent
        assertEquals(EventAction.ADDITION, reaction.action)
        assertEquals(bobId, reaction.reaction.userId)
        assertEquals(like, reaction.reaction.receivedReactions.reactions.getValue(liking).reaction)
        val chat = events[1] as ChatEvent
        assertEquals(setOf(annId, bobId), chat.chat.participants.map { it.userId }.toSet())
    }

    @Test
    fun observeEventsPollsEmitsNewEventsAndStopsWhenTheLastSubscriberLeaves() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        val (annId, bobId) = userOf("ann").id to userOf("bob").id
        // This is the baseline, because the polls are counted as server requests from here.
        val start = stand.server.requestCount
        val first = ann.events.observeEvents(true).test()
        val second = ann.events.observeEvents(true).test()
        // The first timer is dropped at once, so the second request comes from the second subscriber's timer.
        awaitRequests(start + 2)
        bob.reactions.sendReaction(annId, liking, like, 60).blockingGet()
        // Bob's reaction must reach the first subscriber as one batch holding a single
        // ReactionEvent.
        first.awaitCount(1)
        assertEquals(bobId, (first.values().single().single() as ReactionEvent).reaction.userId)
        first.dispose()
        val polls = stand.server.requestCount
        // Polling must go on for the remaining subscriber. After it disposes, 300 ms lets a
        // request already in flight finish, and the 2.5 s wait then shows that no request follows.
        awaitRequests(polls + 2)
        second.dispose()
        Thread.sleep(300)
        val stopped = stand.server.requestCount
        Thread.sleep(2_500)
        assertEquals(stopped, stand.server.requestCount)
    }

    /**
     * Waits in 50 ms steps until count requests have been served, and fails with "polls stopped"
     * after five seconds.
     */
    private fun awaitRequests(count: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (stand.server.requestCount < count) {
            assertTrue("polls stopped", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
