/*
 * Checks chat listing, fetching, patching and paging. The `like` helper opens a chat only once
 * both users have liked each other, and it returns the ids of the chats it opened. Status and
 * open-state patches apply only to the participant who makes them. Listing honours a status filter
 * and an offset page with its meta counts.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.domain.model.OffsetParams
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Date

class ChatsTest : StandInTest() {

    @Test
    fun listGetAndPatchAChatOpenedBetweenTwoUsers() {
        val annStorage = MemoryAuthStorage()
        val annSdk = signedIn("ann", annStorage)
        val ann = annSdk.communication.chats
        val bobSdk = signedIn("bob")
        val bob = bobSdk.communication.chats
        // Bob likes Ann first, so Ann's like back opens exactly one chat, whose id is kept.
        like(bobSdk, annStorage.userId!!)
        val opened = like(annSdk, userOf("bob").id).chats.single()

        val (list, meta) = ann.getChats(GetChatsParams()).blockingGet()
        val chat = list.single().chat
        // The channel name is "ch-" followed by the chat id, and a new chat starts out "active"
        // for Ann.
        assertEquals(listOf(opened, "ch-$opened", "active"), listOf(chat.id, chat.channelName, chat.myStatus))
        assertEquals(listOf(annStorage.userId, userOf("bob").id), chat.participants.map { it.userId })
        assertEquals(Date(stand.chats.getValue(opened).created), chat.createdTime)
        // This chat's expiry comes back as the epoch, `Date(0)`.
        assertEquals(Date(0), chat.expiresTime)
        assertEquals(1, meta.total)
        assertEquals(chat, ann.getChat(opened).blockingGet())

        // Archiving is per participant: Ann's chat drops out of her "active" filter, while Bob
        // still sees it as active.
        assertEquals("archived", ann.patchChat(opened, PatchChatParams.patchStatus("archived")).blockingGet().myStatus)
        assertFalse(ann.patchChat(opened, PatchChatParams.patchOpenState(false)).blockingGet().myOpen)
        assertEquals(emptyList<Any>(), ann.getChats(GetChatsParams(myStatus = "active")).blockingGet().first)
        assertEquals("active", bob.getChats(GetChatsParams(myStatus = "active")).blockingGet().first.single().chat.myStatus)
    }

    @Test
    fun chatsArePagedInOrderOfCreation() {
        val annStorage = MemoryAuthStorage()
        val annSdk = signedIn("ann", annStorage)
        val others = listOf("bob", "cy", "dee", "eve").map {
            like(signedIn(it), annStorage.userId!!)
            like(annSdk, userOf(it).id).chats.single().also { Thread.sleep(2) } // distinct creation times
        }
        // The page skips one chat and holds two, so in creation order it gets the second and third
        // (cy's and dee's). The meta gives limit 2, after 3 (one skipped plus two returned) and
        // total 4.
        val (page, meta) = annSdk.communication.chats.getChats(GetChatsParams(offsetParams = OffsetParams(1, 2))).blockingGet()
        assertEquals(others.subList(1, 3), page.map { it.chat.id })
        assertEquals(listOf(2, 3, 4), listOf(meta.limit, meta.after, meta.total))
    }
}
