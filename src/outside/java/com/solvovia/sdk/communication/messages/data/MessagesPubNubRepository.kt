/*
 * Adapts a PubNub helper to the MessagesRepository contract, and observeMessages is the only
 * method with logic of its own, while the rest delegate directly. Incoming messages come from one
 * shared helper stream that is narrowed to a single chat's channel. Listening to that channel
 * lasts only as long as the returned Observable is subscribed.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.model.MessagesResponse
import com.solvovia.sdk.communication.messages.data.pubnub.PubNubHelper
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Repository implementation to work with PubNub
 */
class MessagesPubNubRepository(private val pubNubHelper: PubNubHelper) : MessagesRepository {

    override fun observeMessages(chat: Chat): Observable<Message> {
        val channelName = chat.channelName
        // Each subscription subscribes to the channel when it attaches and unsubscribes in
        // doFinally on completion, error or dispose, and wrappers from other channels are dropped
        // before unwrapping.
        return pubNubHelper.observeMessages()
            .filter { it.channelName == channelName }
            .map { it.message }
            .doOnSubscribe { pubNubHelper.subscribeToChat(channelName) }
            .doFinally { pubNubHelper.unsubscribeFromChat(channelName) }
    }

    /**
     * This overload takes the whole Chat, and the next takes only a channel name.
     */
    override fun sendMessage(chat: Chat, message: Message): Completable {
        return pubNubHelper.sendMessage(chat, message)
    }

    override fun sendMessage(channelName: String, message: Message): Completable {
        return pubNubHelper.sendMessage(channelName, message)
    }

    override fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<MessagesResponse> {
        return pubNubHelper.getHistory(channelName, params)
    }

    override fun enableNotifications(fcmToken: String): Completable {
        return pubNubHelper.enableNotifications(fcmToken)
    }

    override fun disableNotifications(fcmToken: String): Completable {
        return pubNubHelper.disableNotifications(fcmToken)
    }
}
