/*
 * Checks message history over the chat socket. Ann sends five texts, m1 to m5, in order and with
 * distinct times. History is read with limits, date bounds and id bounds. Bob then reads up to m2,
 * which changes the stored statuses, and three kinds of delete remove messages by id, by id list
 * and by date. Bob's socket listener receives the delete events in the same order as the calls.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class HistoryTest : ChatSocketTest() {

    @Test
    fun historyPagesByDateAndIdAndDeletesChangeIt() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        like(bob, userOf("ann").id)
        val channel = ann.communication.chats.getChat(like(ann, userOf("bob").id).chats.single()).blockingGet().channelName
        val toAnn = listen(ann)
        val toBob = listen(bob)
        val messages = ann.communication.messages
        val sent = (1..5).map { n ->
            messages.messageCreator.createTextMessage("m$n").also {
                messages.sendMessage(channel, it).blockingAwait()
                Thread.sleep(2) // distinct message times
            }
        }
        fun history(params: GetMessagesParams) = messages.getHistory(channel, params).blockingGet().map { it as TextMessage }
        fun texts(params: GetMessagesParams) = history(params).map { it.text }

        // With only a limit, history returns the newest two, oldest first.
        assertEquals(listOf("m4", "m5"), texts(GetMessagesParams(2)))
        // `toDate` is exclusive: m4's date gives the two messages just before it.
        assertEquals(listOf("m2", "m3"), texts(GetMessagesParams(2, toDate = sent[3].date)))
        // `fromDate` is exclusive too: m2's date gives the first two messages after it.
        assertEquals(listOf("m3", "m4"), texts(GetMessagesParams(2, fromDate = sent[1].date)))
        // Both id bounds are exclusive, so only m2 and m3 lie between m1 and m4, even with a limit
        // of 9.
        assertEquals(listOf("m2", "m3"), texts(GetMessagesParams(9, beforeId = sent[3].id, afterId = sent[0].id)))
        assertEquals("m2", (messages.getMessage(channel, sent[1].id).blockingGet() as TextMessage).text)
        assertEquals(mapOf(sent[0].id to "m1", sent[4].id to "m5"),
            messages.getMessages(channel, listOf(sent[0].id, sent[4].id)).blockingGet().mapValues { (it.value as TextMessage).text })

        // Bob reads up to m2: those two come back read.
        bob.communication.messages.sendMessage(channel, bob.communication.messages.messageCreator.createReadMessage(sent[1].date))
            .blockingAwait()
        // Waits until Ann receives Bob's read event, so the status change is in the history before
        // it is read.
        toAnn.awaitCount(1)
        // Only m1 and m2 fall at or before the read date, so those two are READ and the other
        // three stay SENT.
        assertEquals(List(2) { MessageStatus.READ } + List(3) { MessageStatus.SENT }, history(GetMessagesParams(9)).map { it.status })

        messages.deleteMessage(channel, sent[2].id).blockingAwait()
        messages.deleteMessages(channel, listOf(sent[4].id)).blockingAwait()
        // After deleting m3 and m5, m1, m2 and m4 remain. Deleting by m2's date removes only m1,
        // because m2's own date is not included.
        messages.deleteMessages(channel, sent[1].date).blockingAwait()
        assertEquals(listOf("m2", "m4"), texts(GetMessagesParams(9)))
        // Waits for eight events on Bob's socket, then keeps only the deletes, in the order the
        // three calls were made; each delete carries an id, an id list or a date.
        val deletes = toBob.awaitCount(8).values().map { it.message }.filterIsInstance<DeleteMessage>()
        assertEquals(sent[2].id, deletes[0].deleteData.id)
        assertEquals(listOf(sent[4].id), deletes[1].deleteData.ids)
        assertEquals(sent[1].date, deletes[2].deleteData.before)
    }
}
