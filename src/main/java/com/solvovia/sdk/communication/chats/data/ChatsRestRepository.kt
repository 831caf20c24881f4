/*
 * Implements ChatsRepository over a REST API. Each method calls ChatsApi with an API version read
 * from SoulConfig and passes the call through ResponseHandler. It then maps the response models to
 * domain Chat objects. The list call also needs the stored user ID from AuthDataStorage to convert
 * each chat's last message, so it depends on a user being signed in. The single-chat calls do not
 * read that ID.
 */
package com.solvovia.sdk.communication.chats.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.chats.data.rest.model.request.PatchChatBody
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage

import io.reactivex.Single

internal class ChatsRestRepository(
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val chatsApi: ChatsApi,
    private val responseHandler: ResponseHandler
) : ChatsRepository {

    /**
     * Every filter is optional: a null params object or a null field sends null for that query
     * argument. The result pairs the wrapped chats with the response meta unchanged.
     */
    override fun getChats(params: GetChatsParams?): Single<Pair<List<ChatWrapper>, ChatsMeta>> =
        responseHandler.handle(
            chatsApi.getChats(
                version = soulConfig.api.chats.chats.version,
                offset = params?.offsetParams?.offset,
                limit = params?.offsetParams?.limit,
                showExpired = params?.showExpired,
                myStatus = params?.myStatus
            )
        )
            .map { response ->
                val currentUserId = authStorage.userId ?: throw CredentialsNotFoundException()
                // The user ID is read inside map, after the response arrives. A missing ID
                // therefore fails the Single with CredentialsNotFoundException even when the
                // request itself succeeded.
                response.chats.map { chat ->
                    val lastMessage = chat.lastMessage?.toMessage(currentUserId)
                    // lastMessage stays null for a chat without one; the chat is still wrapped.
                    // Returns from the inner per-chat lambda, giving one wrapper per chat in
                    // response order.
                    return@map ChatWrapper(chat.toChat(), lastMessage)
                } to response.meta
            }

    /**
     * Uses the single-chat version setting, which patchChat shares, not the list setting.
     */
    override fun getChat(chatId: String): Single<Chat> =
        responseHandler.handle(chatsApi.getChat(chatId, soulConfig.api.chats.chat.version))
            .map { it.chat.toChat() }

    override fun patchChat(chatId: String, params: PatchChatParams): Single<Chat> {
        // Copies openState into the body's myOpen field; myStatus passes through unchanged.
        val requestBody = PatchChatBody(
            myStatus = params.myStatus,
            myOpen = params.openState
        )
        return responseHandler.handle(
            chatsApi.patchChat(
                chatId,
                soulConfig.api.chats.chat.version,
                requestBody
            )
        )
            .map { it.chat.toChat() }
    }
}
