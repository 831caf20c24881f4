/*
 * Contract for exchanging chat messages: a stream of incoming MessageWrapper items,
 * connection-state updates, sending, history paging, lookup by id, and deletion. Every result is
 * an RxJava Observable, Single or Completable.
 */
package com.solvovia.sdk.communication.messages.domain

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface MessagesRepository {

    fun observeMessages(): Observable<MessageWrapper>

    fun observeConnectionState(): Observable<ConnectionState>

    fun sendMessage(chat: Chat, message: Message): Completable

    /**
     * Overload of the Chat variant that addresses the target channel by name.
     */
    fun sendMessage(channelName: String, message: Message): Completable

    fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<List<Message>>

    fun getMessages(
        channelName: String,
        messageIds: List<String>
    ): Single<Map<String, Message>>

    fun getMessage(
        channelName: String,
        messageId: String
    ): Single<Message>

    fun deleteMessage(
        channelName: String,
        messageId: String
    ): Completable

    fun deleteMessages(
        channelName: String,
        before: Date
    ): Completable

    /**
     * Deletes by explicit ids, unlike the overload above, which takes a date bound.
     */
    fun deleteMessages(
        channelName: String,
        ids: List<String>
    ): Completable
}
