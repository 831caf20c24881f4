/*
 * Carries chat messages over PubNub. A listener registered at construction maps some status events
 * to connection states and decodes every incoming payload onto one shared message stream. Channel
 * subscriptions are reference-counted, so PubNub is subscribed once per channel and released only
 * by the last unsubscribe. Outgoing messages are turned into JSON with Gson, encoded per channel
 * and published, then followed by best-effort push notifications to each participant's own
 * channel. History pages go through the same decode path as live messages, so payloads that cannot
 * be parsed become invalid messages instead of errors.
 */
package com.solvovia.sdk.communication.messages.data.pubnub

import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.data.MessagesSource
import com.solvovia.sdk.communication.messages.data.model.Alert
import com.solvovia.sdk.communication.messages.data.model.InvalidMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.PushBody
import com.solvovia.sdk.communication.messages.data.model.PushBodyAndroid
import com.solvovia.sdk.communication.messages.data.model.PushBodyIos
import com.solvovia.sdk.communication.messages.data.model.PushMessage
import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.messages.data.model.toMessageRaw
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.InvalidMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

private const val TAG = "PubNubMessagesSource"
/**
 * A 16-digit value is read as epoch microseconds and multiplied by ten to reach the 17-digit
 * timetoken form PubNub uses. Values of any other length pass through unchanged.
 */
private const val MICROS_DIGITS_COUNT = 16

class PubNubMessagesSource(
    private val gson: Gson,
    private val authStorage: AuthDataStorage,
    private val pubNub: PubNub,
    private val encoderDecoder: ChatMessageEncoder
) : MessagesSource {

    /**
     * The counts returned by increment and decrement decide when PubNub is actually subscribed or
     * unsubscribed.
     */
    private val subscriptionsCounter = SubscriptionsCounter()
    /**
     * A PublishSubject keeps no buffer, so messages that arrive before anyone observes, or between
     * observers, are lost.
     */
    private val messagesSubject = PublishSubject.create<MessageWrapper>()
    /**
     * Replays the latest state to new observers. It stays empty until the first connected or
     * disconnected status arrives.
     */
    private val connectionStateSubject = BehaviorSubject.create<ConnectionState>()

    init {
        pubNub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
                // Any other category leaves the last emitted state as it is.
                when (status.category) {
                    PNStatusCategory.PNConnectedCategory, PNStatusCategory.PNReconnectedCategory -> {
                        connectionStateSubject.onNext(ConnectionState.CONNECTED)
                    }
                    PNStatusCategory.PNDisconnectedCategory, PNStatusCategory.PNUnexpectedDisconnectCategory -> {
                        connectionStateSubject.onNext(ConnectionState.DISCONNECTED())
                    }
                    else -> {
                    }
                }
            }

            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
            }

            override fun message(pubnub: PubNub, message: PNMessageResult) {
                handleIncomingMessage(message)
            }
        })
    }

    /**
     * Connected followed by Reconnected both map to CONNECTED, so observers see only one emission.
     */
    override fun observeConnectionState(): Observable<ConnectionState> = connectionStateSubject.distinctUntilChanged()

    override fun subscribeToChat(channelName: String) {
        // For example, if two callers subscribe to the same channel, the first gets 1 and
        // subscribes. The second gets 2 and returns here without a second PubNub subscribe.
        if (subscriptionsCounter.increment(channelName) > 1) {
            // we are already subscribed to the channel
            return
        }

        SoulLogger.i(TAG, "Subscribe to $channelName")

        pubNub.subscribe().channels(listOf(channelName)).execute()
    }

    override fun unsubscribeFromChat(channelName: String) {
        // Only the call that brings the count down to zero reaches the PubNub unsubscribe.
        if (subscriptionsCounter.decrement(channelName) > 0) {
            // some subscribers are still subscribed to the chat
            return
        }

        SoulLogger.i(TAG, "Unsubscribe from $channelName")

        pubNub.unsubscribe().channels(listOf(channelName)).execute()
    }

    override fun observeMessages(): Observable<MessageWrapper> = messagesSubject

    override fun sendMessage(chat: Chat, message: Message): Completable {
        // Deferring runs the InvalidMessage check at subscription time, so a violation arrives as
        // a Completable error rather than being thrown from this call.
        val sendMessage = Completable.defer {
            require(message !is InvalidMessage) { "Can't send InvalidMessage" }
            sendMessage(chat.channelName, message)
        }

        // Only user messages trigger pushes. The Completable is built here, but nothing is
        // published until it is subscribed.
        val sendPush = if (message is UserMessage) sendPushNotification(chat, message) else Completable.complete()

        // Pushes start only after the publish completes. A failed publish ends the chain with its
        // error, and no pushes are sent.
        return sendMessage.andThen(sendPush)
    }

    override fun sendMessage(channelName: String, message: Message): Completable {
        return Completable.fromAction {
            val jsonString = gson.toJson(message.toMessageRaw())
            val encodedMessage = encoderDecoder.encode(channelName, jsonString)

            // sync blocks the subscribing thread until PubNub answers, and any failure becomes the
            // Completable's error.
            pubNub.publish().channel(channelName).message(encodedMessage).sync()

            SoulLogger.i(TAG, "Message sent to $channelName: $message")
        }
    }

    override fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> {
        return Single.fromCallable {
            SoulLogger.i(TAG, "Get history $channelName: $params")

            val history = pubNub.history().channel(channelName)
                .count(params.count)
                .includeTimetoken(true)
                .apply {
                    val toTimeToken = convertMicrosToTimeTokenIfNeeds(params.toMicros)
                    val fromTimeToken = convertMicrosToTimeTokenIfNeeds(params.fromMicros)
                    // With neither bound set, the query just returns the latest count messages.
                    when {
                        // With both bounds, the newer toTimeToken is the start and fromTimeToken
                        // plus one is the end.
                        fromTimeToken != null && toTimeToken != null -> {
                            start(toTimeToken)
                            end(fromTimeToken + 1)
                        }
                        fromTimeToken != null -> {
                            start(fromTimeToken)
                            // reverse flips the traversal direction, so the page runs toward newer
                            // messages from fromTimeToken instead of older ones.
                            reverse(true)
                        }
                        toTimeToken != null -> {
                            start(toTimeToken)
                        }
                    }
                }
                .sync()

            // Each entry is decoded like a live message. A bad entry becomes an invalid message
            // instead of failing the whole Single.
            history.messages.map {
                mapToMessage(channelName, it.timetoken, it.entry.asString)
            }.toList()
        }
    }

    /**
     * Example: 1600000000000000 (16 digits) becomes 16000000000000000. A 17-digit value stays as
     * it is. Null or negative input yields null, meaning no bound.
     */
    private fun convertMicrosToTimeTokenIfNeeds(micros: Long?): Long? = when {
        micros == null || micros < 0 -> null
        micros.toString().length == MICROS_DIGITS_COUNT -> micros * 10
        else -> micros
    }

    override fun enableNotifications(fcmToken: String): Completable {
        return Completable.fromAction {
            // The device token is registered on the channel named by the current user's id. This
            // is the channel that sendPushNotification publishes to when that user is a
            // participant.
            pubNub.addPushNotificationsOnChannels()
                .channels(listOf(authStorage.userId))
                .deviceId(fcmToken)
                .pushType(PNPushType.GCM)
                .sync()
        }
    }

    override fun disableNotifications(fcmToken: String): Completable {
        return Completable.fromAction {
            pubNub.removePushNotificationsFromChannels()
                .channels(listOf(authStorage.userId))
                .deviceId(fcmToken)
                .pushType(PNPushType.GCM)
                .sync()
        }
    }

    private fun sendPushNotification(chat: Chat, message: UserMessage): Completable {
        // flatMapCompletable publishes to all participants concurrently. Each failure is
        // swallowed, so the combined Completable always completes.
        return Observable.fromIterable(chat.participants)
            .map { it.userId }
            .flatMapCompletable {
                sendPushNotification(it, message)
                    .onErrorComplete()
            }
    }

    private fun sendPushNotification(participantId: String, message: UserMessage): Completable {
        return Completable.fromAction {
            val pushMessage = createPushMessage(message)
            pubNub.publish().channel(participantId).message(pushMessage).sync()

            SoulLogger.i(TAG, "Push sent to $participantId")
        }.doOnError {
            SoulLogger.w(TAG, "Unable to send push notification to the participant: $participantId")
        }
    }

    private fun createPushMessage(message: UserMessage): PushMessage {
        // The match covers only text, photo and location messages. The chosen alert string goes
        // into both the Android and iOS payloads.
        val alert = when (message) {
            is TextMessage -> "chat_message_text"
            is PhotoMessage -> "chat_message_photo"
            is LocationMessage -> "chat_message_location"
        }
        val pushBody = PushBody(Alert(alert))
        val androidPayload = PushBodyAndroid(pushBody)
        val apnsPayload = PushBodyIos(pushBody)
        return PushMessage(androidPayload, apnsPayload)
    }

    private fun handleIncomingMessage(messageResult: PNMessageResult) {
        val timetoken = messageResult.timetoken
        val channelName = messageResult.channel
        // The payload is read with asString because it was published as an encoded string, not as
        // a JSON object.
        val message = mapToMessage(channelName, timetoken, messageResult.message.asString)

        SoulLogger.i(TAG, "Message received $channelName: $message")

        messagesSubject.onNext(MessageWrapper(channelName, message))
    }

    private fun mapToMessage(
        channelName: String,
        timeToken: Long,
        encodedMessage: String
    ): Message {
        // Any exception from quote stripping, decoding or Gson parsing is logged and replaced by
        // InvalidMessageRaw, so one bad payload cannot break the live stream or a history page.
        val messageRaw = try {
            mapToMessageRaw(channelName, encodedMessage)
        } catch (e: Exception) {
            SoulLogger.e(TAG, "Can't parse message: $encodedMessage", e)
            InvalidMessageRaw
        }

        // Calls the top-level mapToMessage, which takes the current user id, the raw message and
        // the timetoken. It is not this private overload.
        return mapToMessage(authStorage.userId, messageRaw, timeToken)
    }

    private fun mapToMessageRaw(
        channelName: String,
        encodedMessage: String
    ): MessageRaw {
        // strip surrounding quotes before decoding
        val clearedMessage = if (encodedMessage.startsWith("\"") &&
            encodedMessage.endsWith("\"") &&
            encodedMessage.length > 2
        ) {
            // For example, "\"abc\"" becomes abc. The length check leaves a lone pair of quotes
            // unchanged.
            encodedMessage.substring(1, encodedMessage.length - 1)
        } else {
            encodedMessage
        }

        // The channel name is passed to decode just as it is passed to encode in sendMessage.
        val decodedMessage = encoderDecoder.decode(channelName, clearedMessage)

        return gson.fromJson(decodedMessage, MessageRaw::class.java)
    }
}
