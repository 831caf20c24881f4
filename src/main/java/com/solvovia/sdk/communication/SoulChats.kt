/*
 * Publishes chat operations as Rx Singles over ChatsRepository; every method defers its repository
 * call, so nothing runs until subscription, each subscriber triggers a fresh call, and an
 * exception thrown while building the repository's Single reaches the subscriber as an error.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams

import io.reactivex.Single

import kotlin.Pair

class SoulChats internal constructor(private val chatsRepository: ChatsRepository) {
    /**
     * A null params is handed to the repository as is; its meaning is decided there.
     */
    fun getChats(params: GetChatsParams?): Single<Pair<List<ChatWrapper>, ChatsMeta>> {
        return Single.defer { chatsRepository.getChats(params) }
    }

    fun getChat(chatId: String): Single<Chat> {
        return Single.defer { chatsRepository.getChat(chatId) }
    }

    fun patchChat(chatId: String, params: PatchChatParams): Single<Chat> {
        return Single.defer { chatsRepository.patchChat(chatId, params) }
    }
}
