/*
 * Runs message tests over the chat socket. `ChatSocketTest` subscribes each SDK to its messages,
 * blocks until its socket is connected, and disposes every subscription after the test. Text,
 * photo, location and typing messages from Ann reach Bob, and his delivery and read events reach
 * her, all marked as incoming. A refused send fails with its reason, a socket closed while still
 * connecting never reports CONNECTED, a security event maps to its message type, and
 * contact-request changes arrive as typed messages.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.data.model.SecurityDataRaw
import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SecurityEventMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

/** Tests that talk over the chat socket: each SDK observes its messages and waits for the connection. */
abstract class ChatSocketTest : StandInTest() {
    /**
     * Gathers every listener so that `stopObserving` disposes them all and no socket subscription
     * outlives its test.
     */
    private val observers = CompositeDisposable()

    @After
    fun stopObserving() = observers.dispose()

    /**
     * Subscribes first, then waits for CONNECTED, so nothing sent after this returns can be
     * missed. The timeout turns a connection that never comes into a failure instead of a hang.
     */
    fun listen(sdk: SoulSdk): TestObserver<MessageWrapper> {
        val observer = sdk.communication.messages.observeMessages().test().also { observers.add(it) }
        sdk.communication.messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        return observer
    }
}

class MessagesTest : ChatSocketTest() {

    @Test
    fun messagesAndEventsReachTheOtherUser() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        like(bob, userOf("ann").id)
        val chat = ann.communication.chats.getChat(like(ann, userOf("bob").id).chats.single()).blockingGet()
        val channel = chat.channelName
        val toAnn = listen(ann)
        val toBob = listen(bob)
        val messages = ann.communication.messages
        val create = messages.messageCreator
        val text = create.createTextMessage("hi bob")
        // A message can be sent either with the chat object or with its channel name.
        messages.sendMessage(chat, text).blockingAwait()
        messages.sendMessage(channel, create.createPhotoMessage("look", "p7", "holiday", null)).blockingAwait()
        messages.sendMessage(channel, create.createLocationMessage("here", Location(52.1, 4.3))).blockingAwait()
        messages.sendMessage(channel, create.createTypingMessage("typing")).blockingAwait()

        // Waits for four messages, which arrive in send order on the one channel.
        val got = toBob.awaitCount(4).values()
        assertEquals(setOf(channel), got.map { it.channelName }.toSet())
        val received = got[0].message as TextMessage
        // Bob gets the same text Ann created, except that it is marked incoming and has status
        // SENT.
        assertEquals(text.copy(messageInfo = MessageInfo(true), status = MessageStatus.SENT), received)
        val photo = got[1].message as PhotoMessage
        assertEquals(listOf("look", "p7", "holiday"), listOf(photo.text, photo.photoId, photo.albumName))
        assertEquals(Location(52.1, 4.3), (got[2].message as LocationMessage).location)
        assertEquals("typing", (got[3].message as TypingMessage).type)

        val bobCreates = bob.communication.messages.messageCreator
        bob.communication.messages.sendMessage(channel, bobCreates.createDeliveryMessage(DeliveryData(text.id, text.senderId))).blockingAwait()
        bob.communication.messages.sendMessage(channel, bobCreates.createReadMessage(text.date)).blockingAwait()
        // Ann receives the delivery and read events in send order, and both are marked incoming.
        val events = toAnn.awaitCount(2).values().map { it.message }
        assertEquals(DeliveryData(text.id, text.senderId), (events[0] as DeliveryMessage).deliveryData)
        assertEquals(text.date, (events[1] as ReadMessage).lastReadMessageDate)
        assertEquals(listOf(true, true), events.map { it.messageInfo.isIncoming })
    }

    @Test
    fun aRefusedMessageFailsTheSendWithTheReason() {
        val ann = signedIn("ann")
        // Connects Ann's socket first, so the send fails because of the unknown channel and not
        // because there is no connection.
        listen(ann)
        val messages = ann.communication.messages
        val error = messages.sendMessage("ch-none", messages.messageCreator.createTextMessage("anyone?"))
            .test().await().errors().single()
        // The error message carries the backend's refusal reason.
        assertEquals("unknown_channel", error.message)
    }

    @Test
    fun aSocketClosedWhileConnectingStaysDisconnected() {
        val messages = signedIn("ann").communication.messages
        val timer = TestScheduler()
        // Swaps in a `TestScheduler` for the computation scheduler so timed steps run only on
        // `advanceTimeBy`. The subscription is disposed before five seconds are advanced, and the
        // reset in `finally` gives later tests real schedulers again.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        try {
            messages.observeMessages().test().dispose()
            timer.advanceTimeBy(5, TimeUnit.SECONDS)
        } finally {
            RxJavaPlugins.reset()
        }
        // Watches for one second; CONNECTED must never be emitted.
        messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }
            .test().apply { await(1, TimeUnit.SECONDS) }.assertNoValues()
    }

    @Test
    fun aSecurityEventMapsToItsMessage() {
        // The current user is "ann" and the sender is "bob", so the mapped message is marked
        // incoming and keeps the time, sender and event type.
        assertEquals(SecurityEventMessage(Date(5), MessageInfo(true), "bob", "screenshot"),
            mapToMessage("ann", SecurityDataRaw(Date(5), "bob", "screenshot")))
    }

    @Test
    fun contactRequestChangesArriveAsTypedCustomMessages() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        val toAnn = listen(ann)
        val toBob = listen(bob)
        val request = ann.communication.contacts.createRequest(userOf("bob").id).blockingGet()
        // The request reaches Bob's listener as its first message, with Ann as the sender.
        val created = toBob.awaitCount(1).values()[0].message as ContactRequestCreatedMessage
        assertEquals(request, created.contactRequest)
        assertEquals(userOf("ann").id, created.senderId)

        val approved = bob.communication.contacts.approveRequest(request.id).blockingGet()
        // Ann gets three messages: the second is the request update and the third is the added
        // contact; the first is not checked.
        val got = toAnn.awaitCount(3).values().map { it.message }
        assertEquals(approved, (got[1] as ContactRequestUpdatedMessage).contactRequest)
        val added = got[2] as ContactAddedMessage
        // The added contact is named by Bob's id, and it carries the same approved request that
        // `approveRequest` returned.
        assertEquals(Contact(userOf("bob").id, userOf("bob").id) to approved, added.contact to added.contactRequest)
    }
}
