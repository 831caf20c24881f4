/*
 * Contract for a message source. It offers connection-state and incoming-message streams, sends by
 * chat or by channel name, and reads of history, a set of messages or one message within a
 * channel. SoulMessagesRepository forwards all of these calls to an implementation of this
 * interface.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MessagesSource {
    fun observeConnectionState(): Observable<ConnectionState>
    fun observeMessages(): Observable<MessageWrapper>

    /**
     * The two overloads let callers address either a Chat object or only its channel name.
     */
    fun sendMessage(chat: Chat, message: Message): Completable
    fun sendMessage(channelName: String, message: Message): Completable

    fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>>
    fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>>
    fun getMessage(channelName: String, messageId: String): Single<Message>
}
