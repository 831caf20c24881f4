package com.solvovia.sdk.communication

import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

class ContactsTest : StandInTest() {
    /**
     * The storages are fields so that the `annId` and `bobId` getters can read the ids after
     * sign-in; the getters throw if read before `signIn` has run.
     */
    private val annStorage = MemoryAuthStorage()
    private val bobStorage = MemoryAuthStorage()
    private lateinit var annSdk: SoulSdk
    private lateinit var ann: SoulContacts
    private lateinit var bob: SoulContacts
    private val annId get() = annStorage.userId!!
    private val bobId get() = bobStorage.userId!!

    @Before
    fun signIn() {
        annSdk = signedIn("ann", annStorage)
        ann = annSdk.communication.contacts
        bob = signedIn("bob", bobStorage).communication.contacts
    }

    /**
     * Expects the call to fail with exactly one error and casts it; a success or a different
     * exception type fails the test.
     */
    private fun apiError(single: Single<*>) =
        single.test().await().errors().single() as SoulApiException

    @Test
    fun requestStatusFollowsDeclineAndCancel() {
        val sent = ann.createRequest(bobId).blockingGet()
        assertEquals(listOf(RequestStatus.SENT, annId, bobId), listOf(sent.status, sent.fromUser, sent.toUser))
        assertEquals(sent, bob.getRequest(sent.id).blockingGet())
        // The chat's active request comes back wrapped: `value` holds the request, and after a
        // decline `isPresent` is false.
        assertEquals(sent, bob.getChatActiveRequest(sent.chatId).blockingGet().value)

        assertEquals(RequestStatus.DECLINED, bob.declineRequest(sent.id).blockingGet().status)
        assertEquals(RequestStatus.DECLINED, ann.getRequest(sent.id).blockingGet().status)
        assertFalse(ann.getChatActiveRequest(sent.chatId).blockingGet().isPresent)

        // A new request after a decline reuses the same chat id.
        val again = ann.createRequest(bobId).blockingGet()
        assertEquals(sent.chatId, again.chatId)
        assertEquals(RequestStatus.CANCELED, ann.cancelRequest(again.id).blockingGet().status)
        assertEquals(RequestStatus.CANCELED, bob.getRequest(again.id).blockingGet().status)
    }

    @Test
    fun onlyTheReceiverAnswersAndOnlyTheSenderCancelsASentRequest() {
        val sent = ann.createRequest(bobId).blockingGet()
        // Ann cannot approve her own request, and Bob cannot cancel one he did not send; both get
        // HTTP 403.
        assertEquals(403, apiError(ann.approveRequest(sent.id)).httpCode)
        assertEquals(403, apiError(bob.cancelRequest(sent.id)).httpCode)
        // While a request is still SENT, a second one to the same user is refused as
        // "request_exists".
        assertEquals("request_exists", apiError(ann.createRequest(bobId)).info?.alias)
        bob.approveRequest(sent.id).blockingGet()
        // Once approved, the request is no longer SENT, so declining it is refused. A request in
        // the other direction is refused because the two are now contacts.
        assertEquals("request_not_sent", apiError(bob.declineRequest(sent.id)).info?.alias)
        assertEquals("already_contact", apiError(bob.createRequest(annId)).info?.alias)
    }

    @Test
    fun approvedRequestMakesContactsThatCanBeRenamedAndDeleted() {
        val sent = ann.createRequest(bobId).blockingGet()
        assertEquals(RequestStatus.APPROVED, bob.approveRequest(sent.id).blockingGet().status)
        // A new contact's name defaults to the other user's id.
        assertEquals(listOf(Contact(bobId, bobId)), ann.getContacts().blockingGet())
        assertEquals(listOf(Contact(annId, annId)), bob.getContacts().blockingGet())

        ann.changeContactName(bobId, "Bobby").blockingAwait()
        assertEquals(listOf(Contact(bobId, "Bobby")), ann.getContacts().blockingGet())
        val participants = annSdk.communication.chats.getChat(sent.chatId).blockingGet().participants
        // Participants come back Ann first, then Bob. Ann's own entry has no contact name, and
        // Bob's shows her rename.
        assertEquals(listOf(null, "Bobby"), participants.map { it.contactName })
        ann.deleteContact(bobId).blockingAwait()
        assertEquals(emptyList<Contact>(), ann.getContacts().blockingGet())
        // Deleting is one-sided: Bob still lists Ann.
        assertEquals(listOf(Contact(annId, annId)), bob.getContacts().blockingGet())
    }
}
