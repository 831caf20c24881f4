/*
 * Exposes the SDK's message operations as RxJava streams by handing each call to
 * MessagesRepository. Every method wraps the repository call in defer, so the repository is only
 * reached when something subscribes. It is reached again on each new subscription, rather than
 * once when the method is called. The messageCreator passed in is made public as it is, for
 * callers to build Message objects.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class SoulMessages(
    val messageCreator: MessageCreator,
    private val messagesRepository: MessagesRepository
) {

    fun observeConnectionState(): Observable<ConnectionState> {
        // With defer, an exception thrown while the repository builds its Observable reaches the
        // subscriber as onError instead of being thrown to the caller.
        return Observable.defer {
            messagesRepository.observeConnectionState()
        }
    }

    fun observeMessages(): Observable<MessageWrapper> {
        return Observable.defer {
            messagesRepository.observeMessages()
        }
    }

    fun sendMessage(chat: Chat, message: Message): Completable {
        return Completable.defer {
            messagesRepository.sendMessage(chat, message)
        }
    }

    /**
     * This overload targets a channel by its name directly, where the other one takes a Chat.
     */
    fun sendMessage(channelName: String, message: Message): Completable {
        return Completable.defer {
            messagesRepository.sendMessage(channelName, message)
        }
    }

    fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> {
        return Single.defer {
            messagesRepository.getHistory(channelName, params)
        }
    }

    /**
     * The ids are passed through as they are, and the repository decides how the returned map is
     * keyed.
     */
    fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>> {
        return Single.defer {
            messagesRepository.getMessages(channelName, messageIds)
        }
    }

    fun getMessage(channelName: String, messageId: String): Single<Message> {
        return Single.defer {
            messagesRepository.getMessage(channelName, messageId)
        }
    }

    fun deleteMessage(channelName: String, messageId: String): Completable {
        return Completable.defer {
            messagesRepository.deleteMessage(channelName, messageId)
        }
    }

    /**
     * This form deletes by a cutoff Date, and the overload below deletes by an explicit list of
     * ids.
     */
    fun deleteMessages(channelName: String, before: Date): Completable {
        return Completable.defer {
            messagesRepository.deleteMessages(channelName, before)
        }
    }

    fun deleteMessages(channelName: String, ids: List<String>): Completable {
        return Completable.defer {
            messagesRepository.deleteMessages(channelName, ids)
        }
    }

}
