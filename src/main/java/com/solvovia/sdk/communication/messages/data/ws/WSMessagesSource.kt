/*
 * Exposes chat messaging over a WebSocket. A private listener parses each incoming frame into a
 * Payload: chat messages and ordinary events go to message observers, while delivery
 * acknowledgments, failures and disconnects go to an internal response stream that sending waits
 * on. The first subscription to the message stream cancels any pending disconnect, starts
 * connection restoring and connects; once no observers remain, the socket is closed after a short
 * delay. History lookups are passed straight to the history retriever, and connection states are
 * relayed to observers, with the latest state replayed to new ones.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.google.gson.Gson
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.data.ws.impl.ConnectionRestorer
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.data.MessagesSource
import com.solvovia.sdk.communication.messages.data.model.AcknowledgmentMessageRaw
import com.solvovia.sdk.communication.messages.data.model.EventPayload
import com.solvovia.sdk.communication.messages.data.model.FailedMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessagePayload
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.Payload
import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw
import com.solvovia.sdk.communication.messages.data.model.UserMessageRaw
import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.messages.data.model.toMessageRaw
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Seconds a user message send waits for its acknowledgment or failure before failing with
 * ServerNotRespondingException.
 */
private const val SEND_MESSAGE_TIMEOUT_SEC = 10L

/**
 * Seconds between the last message observer leaving and the socket closing; a new subscriber
 * within this window cancels the close.
 */
private const val DISCONNECT_WS_DELAY_SEC = 5L

internal class WSMessagesSource(
    private val gson: Gson,
    private val authStorage: AuthDataStorage,
    private val webSocket: WebSocket,
    private val connectionRestorer: ConnectionRestorer,
    private val historyRetriever: HistoryRetriever
) : MessagesSource {

    /**
     * Hot stream without replay, so messages that arrive while nobody is subscribed are lost.
     */
    private val messagesSubject = PublishSubject.create<MessageWrapper>()
    /**
     * Carries acknowledgments, send failures and disconnect errors, and is read only by
     * waitForServerResponse.
     */
    private val responseSubject = PublishSubject.create<SocketEvent>()
    /**
     * Behavior subject, so a new observer first receives the most recent connection state.
     */
    private val connectionStateSubject = BehaviorSubject.create<ConnectionState>()

    /**
     * Handle to the pending delayed disconnect; it is null until the first one is scheduled.
     */
    private var disconnectWsDisposable: Disposable? = null

    init {
        // WSListener is an inner class, so its callbacks push straight into this instance's
        // subjects.
        webSocket.addListener(WSListener())
    }

    override fun observeConnectionState(): Observable<ConnectionState> = connectionStateSubject

    override fun observeMessages(): Observable<MessageWrapper> {
        return messagesSubject
            .doOnSubscribe {
                // Cancelling the pending timer keeps the existing socket instead of letting it
                // close under the new observer.
                disconnectWsDisposable?.dispose()
                connectionRestorer.start()
                webSocket.connect()
            }
            .doFinally {
                // Keep the socket open for a short while after the last observer leaves
                if (!messagesSubject.hasObservers()) {
                    // Every observer passes through here when it ends, but only the one that
                    // leaves none behind schedules the close.
                    scheduleWsDisconnect()
                }
            }
    }

    override fun sendMessage(chat: Chat, message: Message): Completable =
        sendMessage(chat.channelName, message)

    override fun sendMessage(channelName: String, message: Message): Completable {
        // Deferred, so each subscription builds a fresh wait and sends the message again. For a
        // UserMessage the result completes on the matching acknowledgment; any other message
        // completes right after it is sent.
        return Completable.defer {
            var completable = Completable.complete()
            if (message is UserMessage)
                completable = waitForServerResponse(message)
            completable
                .doOnSubscribe { performMessageSending(channelName, message) }
        }
    }

    override fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> {
        return historyRetriever.getHistory(channelName, params)
    }

    override fun getMessages(
        channelName: String,
        messageIds: List<String>
    ): Single<Map<String, Message>> {
        return historyRetriever.getMessages(channelName, messageIds)
    }

    override fun getMessage(channelName: String, messageId: String): Single<Message> {
        return historyRetriever.getMessage(channelName, messageId)
    }

    private fun performMessageSending(channelName: String, message: Message) {
        // Only user and system raw messages can be sent. Any other type throws here, and because
        // this runs inside doOnSubscribe, that exception reaches the subscriber as an error.
        val messageRaw = message.toMessageRaw()
        val payload = when (messageRaw) {
            is UserMessageRaw -> MessagePayload(channelName, messageRaw)
            is SystemMessageRaw -> EventPayload(channelName, messageRaw)
            else -> throw IllegalArgumentException("Can't send message: $message")
        }
        val data = gson.toJson(payload)
        webSocket.send(data)
    }

    private fun waitForServerResponse(message: UserMessage): Completable {
        val messageId = message.id
        // The wait ends at the first event for this message id. An acknowledgment completes it, a
        // failure errors with the server's error text, and a disconnect error from the socket
        // fails every send still waiting.
        return responseSubject
            .compose(getResponseOrThrowError())
            .filter {
                val isAcknowledgment =
                    it is AcknowledgmentMessageRaw && it.acknowledgmentData.id == messageId
                val isSendingFailed = it is FailedMessageRaw && it.failedData.id == messageId
                isAcknowledgment || isSendingFailed
            }
            .map {
                // For acknowledgments this map yields Unit; only the completion signal matters.
                if (it is FailedMessageRaw) {
                    throw IllegalArgumentException(it.failedData.error)
                }
            }
            .timeout(
                SEND_MESSAGE_TIMEOUT_SEC, TimeUnit.SECONDS,
                Observable.error(ConnectionException.ServerNotRespondingException())
            )
            .firstOrError()
            .ignoreElement()
    }

    // Turns error socket events into stream errors and unwraps the rest
    private fun getResponseOrThrowError(): ObservableTransformer<SocketEvent, SystemMessageRaw> {
        return ObservableTransformer { upstream ->
            upstream.flatMap {
                // Error events become stream errors; every other event is unwrapped to its raw
                // system message.
                if (it.isError) Observable.error(it.error)
                else Observable.just(it.event!!)
            }
        }
    }

    private fun scheduleWsDisconnect() {
        SoulLogger.d("WS", "Disconnection scheduled")
        // Each call replaces the stored handle, and the restorer is stopped before disconnecting.
        disconnectWsDisposable =
            Observable.timer(DISCONNECT_WS_DELAY_SEC, TimeUnit.SECONDS)
                .subscribe({
                    connectionRestorer.stop()
                    webSocket.disconnect()
                }, {
                    // Failures of the timer are only logged; the socket then stays open.
                    SoulLogger.e(
                        "WS",
                        "${this.javaClass.canonicalName}: " +
                                "Disconnecting by timer failed",
                        "Disconnecting by timer failed",
                        it
                    )
                })
    }

    private inner class WSListener : WebSocketListener {

        override fun onMessageReceived(message: String) {
            val payload = gson.fromJson(message, Payload::class.java)
            // Payload types other than these two are ignored.
            when (payload) {
                is MessagePayload -> handleIncomingMessage(payload)
                is EventPayload -> handleIncomingEvent(payload)
            }
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            if (state is ConnectionState.DISCONNECTED) {
                // A disconnect without a cause still gets an error, so pending sends fail at once
                // instead of waiting out the timeout.
                val error = state.error ?: IllegalStateException("WS disconnected")
                responseSubject.onNext(SocketEvent(error))
            }
            // The state is published after pending sends have been failed.
            connectionStateSubject.onNext(state)
        }

        private fun handleIncomingMessage(payload: MessagePayload) {
            val channelName = payload.channel
            val userMessage = payload.message
            messagesSubject.onNext(
                MessageWrapper(
                    channelName,
                    mapToMessage(authStorage.userId, userMessage)
                )
            )
        }

        private fun handleIncomingEvent(payload: EventPayload) {
            val messageRaw = payload.event
            // Acknowledgments and failures are delivery feedback and never reach message
            // observers.
            if (messageRaw is AcknowledgmentMessageRaw || messageRaw is FailedMessageRaw) {
                responseSubject.onNext(SocketEvent(messageRaw))
            } else {
                val channelName = payload.channel
                messagesSubject.onNext(
                    MessageWrapper(
                        channelName,
                        mapToMessage(authStorage.userId, messageRaw)
                    )
                )
            }
        }

    }
}
