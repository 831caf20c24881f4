/*
 * Implements MessagesRepository by splitting work between two back ends. Every observe, send and
 * read call is forwarded unchanged to the injected MessagesSource. The three deletions instead go
 * over REST through MessagesApi, each passing soulConfig.chatApiKey and the channel name. Each
 * REST result is passed through ResponseHandler.handle and then turned into a Completable with
 * ignoreElement, so callers see only completion or an error, never the response value. The class
 * holds no mutable state of its own.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessageBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteSeveralMessagesBody
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

internal class SoulMessagesRepository(
    private val soulConfig: SoulConfig,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler,
    private val wsMessagesSource: MessagesSource
) : MessagesRepository {
    /**
     * This method and the six after it through getMessage add no logic of their own. Laziness,
     * threading and errors are whatever wsMessagesSource gives.
     */
    override fun observeConnectionState(): Observable<ConnectionState> =
        wsMessagesSource.observeConnectionState()

    override fun observeMessages(): Observable<MessageWrapper> =
        wsMessagesSource.observeMessages()

    override fun sendMessage(chat: Chat, message: Message): Completable =
        wsMessagesSource.sendMessage(chat, message)

    override fun sendMessage(channelName: String, message: Message): Completable =
        wsMessagesSource.sendMessage(channelName, message)

    override fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> =
        wsMessagesSource.getHistory(channelName, params)

    override fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>> =
        wsMessagesSource.getMessages(channelName, messageIds)

    override fun getMessage(channelName: String, messageId: String): Single<Message> =
        wsMessagesSource.getMessage(channelName, messageId)

    /**
     * Deletes a single message by id. The request body always carries the literal true.
     */
    override fun deleteMessage(channelName: String, messageId: String): Completable =
        responseHandler.handle(messagesApi.deleteMessage(
                soulConfig.chatApiKey,
                channelName,
                messageId,
                DeleteMessageBody(true)
        )).ignoreElement()

    /**
     * Cutoff-date overload, which sends the Date inside DeleteMessagesBody. Both deleteMessages
     * overloads call the same messagesApi.deleteMessages name and differ only in body type.
     */
    override fun deleteMessages(channelName: String, before: Date): Completable =
        responseHandler.handle(messagesApi.deleteMessages(
                soulConfig.chatApiKey,
                channelName,
                DeleteMessagesBody(true, before)
        )).ignoreElement()

    /**
     * Id-list overload. The ids list is sent as given, with no local check, so an empty list still
     * produces a request.
     */
    override fun deleteMessages(channelName: String, ids: List<String>): Completable =
        responseHandler.handle(messagesApi.deleteMessages(
                soulConfig.chatApiKey,
                channelName,
                DeleteSeveralMessagesBody(true, ids)
        )).ignoreElement()
}
