/*
 * Wraps a PubNub client to publish encoded chat messages, read channel history and register push
 * channels, and passes live incoming messages on through a hot stream. Outgoing messages go from
 * domain model to raw model to Gson JSON, are encoded per channel, and are then published. Live
 * and history payloads take the reverse path through mapToMessage, which turns any parse failure
 * into an invalid message. One listener, registered at construction, feeds a PublishSubject.
 * Network calls run synchronously inside Rx sources, so nothing is sent until those sources are
 * subscribed.
 */
package com.solvovia.sdk.communication.messages.data.pubnub

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.model.Alert
import com.solvovia.sdk.communication.messages.data.model.DeliveryMessageRaw
import com.solvovia.sdk.communication.messages.data.model.InvalidMessageRaw
import com.solvovia.sdk.communication.messages.data.model.JsonMessageRaw
import com.solvovia.sdk.communication.messages.data.model.LocationMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessagesResponse
import com.solvovia.sdk.communication.messages.data.model.PhotoMessageRaw
import com.solvovia.sdk.communication.messages.data.model.PushBody
import com.solvovia.sdk.communication.messages.data.model.PushBodyAndroid
import com.solvovia.sdk.communication.messages.data.model.PushBodyIos
import com.solvovia.sdk.communication.messages.data.model.PushMessage
import com.solvovia.sdk.communication.messages.data.model.ReadMessageRaw
import com.solvovia.sdk.communication.messages.data.model.SoulMessageRaw
import com.solvovia.sdk.communication.messages.data.model.TextMessageRaw
import com.solvovia.sdk.communication.messages.data.model.toDeliveryMessage
import com.solvovia.sdk.communication.messages.data.model.toInvalidMessage
import com.solvovia.sdk.communication.messages.data.model.toJsonMessage
import com.solvovia.sdk.communication.messages.data.model.toLocationMessage
import com.solvovia.sdk.communication.messages.data.model.toMessageRaw
import com.solvovia.sdk.communication.messages.data.model.toPhotoMessage
import com.solvovia.sdk.communication.messages.data.model.toReadMessage
import com.solvovia.sdk.communication.messages.data.model.toTextMessage
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.InvalidMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class PubNubHelper(
    private val authStorage: AuthDataStorage,
    private val pubNub: PubNub,
    private val encoderDecoder: ChatMessageEncoder
) {

    private val gson = GsonFactory.buildGson()

    /**
     * Hot subject with no replay, so an observer sees only messages that arrive after it
     * subscribes. onNext is called from the PubNub listener, on whatever thread the SDK uses to
     * deliver callbacks.
     */
    private val messagesSubject = PublishSubject.create<MessageWrapper>()

    init {

        // Registered once per instance. Status and presence events are ignored, so only message
        // events reach the subject.
        pubNub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {

            }

            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {

            }

            override fun message(pubnub: PubNub, message: PNMessageResult) {
                handleIncomingMessage(message)
            }
        })
    }

    /**
     * execute() does not block. Messages on the channel arrive later through the listener above,
     * not from this call.
     */
    fun subscribeToChat(channelName: String) {
        pubNub.subscribe().channels(listOf(channelName)).execute()
    }

    fun unsubscribeFromChat(channelName: String) {
        pubNub.unsubscribe().channels(listOf(channelName)).execute()
    }

    fun observeMessages(): Observable<MessageWrapper> = messagesSubject

    /**
     * defer runs the InvalidMessage check at subscription time, so a bad message fails the
     * Completable with IllegalArgumentException instead of throwing here. The push Completable is
     * built eagerly, so chat.participants is read now. Pushes run only after the publish
     * completes, and only for UserMessage.
     */
    fun sendMessage(chat: Chat, message: Message): Completable {
        return Completable.defer {
            require(message !is InvalidMessage) { "Can't send InvalidMessage" }
            val channelName = chat.channelName
            sendMessage(channelName, message)
        }.andThen(
            if (message is UserMessage) sendPushNotification(chat, message)
            else Completable.complete()
        )
    }

    /**
     * Unlike the overload above, this one neither rejects InvalidMessage nor sends pushes. The
     * channel name is passed to the encoder, so the same channel must be used to decode.
     */
    fun sendMessage(channelName: String, message: Message): Completable {
        return Completable.fromAction {
            val jsonString = gson.toJson(message.toMessageRaw())
            val encodedMessage = encoderDecoder.encode(channelName, jsonString)
            pubNub.publish()
                .channel(channelName)
                .message(encodedMessage)
                .sync()
        }
    }

    fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<MessagesResponse> {
        // fromMicros and toMicros are applied only when they are non-null. An omitted bound leaves
        // PubNub's default range for that end.
        return Single.fromCallable {
            val request = pubNub.history()
                .channel(channelName)
                .count(params.count)
                .apply {
                    params.fromMicros?.let { start(it) }
                    params.toMicros?.let { end(it) }
                }
            // The result of sync() is cast, so an unexpected result type fails the Single with
            // ClassCastException.
            val response = request.sync() as PNHistoryResult
            val messages = response.messages.map {
                val timetoken = it.timetoken
                val messageString = it.entry.asString
                // History entries go through the same mapping as live messages, so an unparseable
                // entry becomes an InvalidMessage instead of failing the whole page.
                mapToMessage(channelName, timetoken, messageString)
            }.toList()
            // The start and end timetokens are returned so a caller can request the next page.
            MessagesResponse(messages, response.startTimetoken, response.endTimetoken)
        }
    }

    /**
     * Registers the device token for push on a channel named after the current user ID. This is
     * the same channel that sendPushNotification publishes to for each participant.
     */
    fun enableNotifications(fcmToken: String): Completable {
        return Completable.fromAction {
            pubNub.addPushNotificationsOnChannels()
                .channels(listOf(authStorage.getUserId()))
                .deviceId(fcmToken)
                .pushType(PNPushType.GCM)
                .sync()
        }
    }

    fun disableNotifications(fcmToken: String): Completable {
        return Completable.fromAction {
            pubNub.removePushNotificationsFromChannels()
                .channels(listOf(authStorage.getUserId()))
                .deviceId(fcmToken)
                .pushType(PNPushType.GCM)
                .sync()
        }
    }

    /**
     * Publishes to every participant concurrently. onErrorComplete keeps one failed participant
     * from failing the others or the overall send.
     */
    private fun sendPushNotification(chat: Chat, message: UserMessage): Completable =
        Observable.fromIterable(chat.participants)
            .map { it.userId }
            .flatMapCompletable {
                sendPushNotification(it, message)
                    .onErrorComplete()
            }

    private fun sendPushNotification(
        participantId: String,
        message: UserMessage
    ): Completable {
        return Completable.fromAction {
            val pushMessage = createPushMessage(message)
            pubNub.publish()
                .channel(participantId)
                .message(pushMessage)
                .sync()
        }.doOnError {
            // Logs only. The error is then dropped by onErrorComplete in the caller above.
            SoulLogger.w(TAG, "Unable to send push notification to the participant: $participantId")
        }
    }

    private fun createPushMessage(message: UserMessage): PushMessage {
        // This when has no else, so it compiles only while it covers every UserMessage subtype.
        // Adding a subtype means adding a branch here.
        val alert = when (message) {
            is TextMessage -> Alert("chat_message_text")
            is PhotoMessage -> Alert("chat_message_photo")
            is LocationMessage -> Alert("chat_message_location")
        }
        // Android and iOS get the same body instance.
        val body = PushBody(alert)
        return PushMessage(
            PushBodyAndroid(body),
            PushBodyIos(body)
        )
    }

    private fun handleIncomingMessage(
        messageResult: PNMessageResult
    ) {
        val channelName = messageResult.channel
        val timetoken = messageResult.timetoken
        // The payload is read as a string and then goes through the same unquote, decode and Gson
        // path as history entries.
        val messageString = messageResult.message.asString
        val message = mapToMessage(channelName, timetoken, messageString)
        messagesSubject.onNext(
            MessageWrapper(
                channelName,
                message
            )
        )
    }

    private fun mapToMessage(
        channelName: String,
        timeToken: Long,
        encodedMessage: String
    ): Message {
        // Any exception from unquoting, decoding or Gson becomes InvalidMessageRaw, after the raw
        // payload is logged. A bad message is therefore still delivered to observers, not dropped.
        val messageRaw = try {
            mapToMessageRaw(channelName, encodedMessage)
        } catch (e: Exception) {
            SoulLogger.e(TAG, "Can't parse message: $encodedMessage")
            InvalidMessageRaw()
        }
        // Only SoulMessageRaw carries senderId. A message counts as outgoing only when its sender
        // equals the stored user ID, and every other raw type is treated as incoming.
        val isIncoming = if (messageRaw is SoulMessageRaw) {
            authStorage.getUserId() != messageRaw.senderId
        } else {
            true
        }
        val info =
            MessageInfo(
                timeToken,
                isIncoming
            )
        // Live and history messages are all marked SENT. Read and delivery receipts and invalid
        // messages are built without a status.
        return when (messageRaw) {
            is TextMessageRaw -> messageRaw.toTextMessage(MessageStatus.SENT, info)
            is PhotoMessageRaw -> messageRaw.toPhotoMessage(MessageStatus.SENT, info)
            is LocationMessageRaw -> messageRaw.toLocationMessage(MessageStatus.SENT, info)
            is ReadMessageRaw -> messageRaw.toReadMessage(info)
            is DeliveryMessageRaw -> messageRaw.toDeliveryMessage(info)
            is JsonMessageRaw -> messageRaw.toJsonMessage(MessageStatus.SENT, info)
            is InvalidMessageRaw -> messageRaw.toInvalidMessage(info)
        }
    }

    private fun mapToMessageRaw(
        channelName: String,
        encodedMessage: String
    ): MessageRaw {
        // Strip the surrounding quotes when the payload arrives as a JSON string literal
        val clearedMessage = if (encodedMessage.startsWith("\"") && encodedMessage.endsWith("\"") && encodedMessage.length > 2) {
            // Example: the 5-character payload "xyz", with its quotes, becomes xyz. An empty
            // literal of two quote characters fails the length check and is passed on unchanged.
            encodedMessage.substring(1, encodedMessage.length - 1)
        } else {
            encodedMessage
        }

        val decodedMessage = encoderDecoder.decode(
            channelName = channelName,
            toDecode = clearedMessage
        )
        // Gson is asked for the base type MessageRaw. Which subtype comes back depends on the Gson
        // instance built by GsonFactory.
        return gson.fromJson(decodedMessage, MessageRaw::class.java)
    }
}

/**
 * Top-level and internal, so every file in the module shares this tag for logging.
 */
internal val TAG = PubNubHelper::class.java.simpleName
