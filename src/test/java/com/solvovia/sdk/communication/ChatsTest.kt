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
        val ann = signedIn("ann", annStorage).communication.chats
        val bob = signedIn("bob", MemoryAuthStorage()).communication.chats
        val opened = stand.openChat(annStorage.userId!!, userOf("bob").id)

        val (list, meta) = ann.getChats(GetChatsParams()).blockingGet()
        val chat = list.single().chat
        assertEquals(listOf(opened.id, "ch-${opened.id}", "active"), listOf(chat.id, chat.channelName, chat.myStatus))
        assertEquals(listOf(annStorage.userId, userOf("bob").id), chat.participants.map { it.userId })
        assertEquals(Date(opened.created), chat.createdTime)
        assertEquals(Date(0), chat.expiresTime)
        assertEquals(1, meta.total)
        assertEquals(chat, ann.getChat(opened.id).blockingGet())

        assertEquals("archived", ann.patchChat(opened.id, PatchChatParams.patchStatus("archived")).blockingGet().myStatus)
        assertFalse(ann.patchChat(opened.id, PatchChatParams.patchOpenState(false)).blockingGet().myOpen)
        assertEquals(emptyList<Any>(), ann.getChats(GetChatsParams(myStatus = "active")).blockingGet().first)
        assertEquals("active", bob.getChats(GetChatsParams(myStatus = "active")).blockingGet().first.single().chat.myStatus)
    }

    @Test
    fun chatsArePagedInOrderOfCreation() {
        val annStorage = MemoryAuthStorage()
        val ann = signedIn("ann", annStorage).communication.chats
        val others = listOf("bob", "cy", "dee", "eve").map { signedIn(it); stand.openChat(userOf(it).id, annStorage.userId!!).id }
        val (page, meta) = ann.getChats(GetChatsParams(offsetParams = OffsetParams(1, 2))).blockingGet()
        assertEquals(others.subList(1, 3), page.map { it.chat.id })
        assertEquals(listOf(2, 3, 4), listOf(meta.limit, meta.after, meta.total))
    }
}
