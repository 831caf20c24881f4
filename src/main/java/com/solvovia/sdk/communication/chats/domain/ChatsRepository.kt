/*
 * Declares the chat operations as RxJava Singles: listing chats with each one's last message plus
 * list metadata, fetching one chat, and patching one chat.
 */
package com.solvovia.sdk.communication.chats.domain

import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import io.reactivex.Single
import kotlin.Pair

interface ChatsRepository {

    /**
     * The parameters are nullable, so callers may list chats without any filters.
     */
    fun getChats(params: GetChatsParams?): Single<Pair<List<ChatWrapper>, ChatsMeta>>

    fun getChat(chatId: String): Single<Chat>

    fun patchChat(chatId: String, params: PatchChatParams): Single<Chat>
}
