/*
 * Watches a WebSocket's connection state and, after a disconnect caused by a network,
 * server-not-responding, server, EOF or protocol error, schedules a reconnect using a stepped
 * back-off delay. start registers the inner Listener and stop removes it and cancels any pending
 * reconnect; after that, state changes drive everything. CONNECTED resets the back-off and
 * CONNECTING drops a pending timer. A DISCONNECTED state with a retryable error schedules a
 * one-shot RxJava timer that bumps the counter and then calls connect. The listener callbacks and
 * the timer share subscription and reconnectCounter.
 */
package com.solvovia.sdk.common.data.ws.impl

import android.support.annotation.VisibleForTesting

import com.solvovia.sdk.common.data.rest.handler.isNetworkError
import com.solvovia.sdk.common.data.rest.handler.isServerError
import com.solvovia.sdk.common.data.rest.handler.isServerNotRespondingError
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.domain.SoulLogger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.EOFException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

private const val LOGGING_MARKER = "WS"

class ConnectionRestorer(
    private val webSocket: WebSocket
) {
    private companion object {
        /**
         * Delays in milliseconds, indexed by reconnectCounter: 500 for the first retry, 1000 for
         * the second, 2000 for the third, then 5000 for every retry after that.
         */
        private val RECONNECT_DELAY_STEPS = longArrayOf(500, 1_000, 2_000, 5_000)
    }

    private val listener = Listener()
    /**
     * Counts timers that actually fired since the last reset; a timer disposed before firing does
     * not advance the back-off.
     */
    private var reconnectCounter = 0
    /**
     * Null until the first reconnect; cancel disposes it without nulling it, which is why
     * isReconnectingEnabled also checks isDisposed.
     */
    private var subscription: Disposable? = null

    fun start() {
        webSocket.addListener(listener)
    }

    fun stop() {
        webSocket.removeListener(listener)
        cancel()
    }

    @VisibleForTesting
    fun isReconnectingEnabled(): Boolean {
        return subscription != null && !subscription!!.isDisposed
    }

    @VisibleForTesting
    fun isCounterCleared(): Boolean {
        return reconnectCounter == 0
    }

    private fun reconnect() {
        // Disposing first means a second retryable disconnect replaces the pending reconnect
        // instead of adding another.
        subscription?.dispose()
        // The delay is read from the counter when scheduling, and doOnNext runs before the
        // subscriber, so the counter is already incremented when connect is called.
        subscription = Observable
            .timer(calculateReconnectionDelay(), TimeUnit.MILLISECONDS)
            .doOnNext { reconnectCounter++ }
            .doOnSubscribe { SoulLogger.d(LOGGING_MARKER, "Reconnection scheduled") }
            .subscribe(
                {
                    SoulLogger.d(LOGGING_MARKER, "Connect from restorer")
                    webSocket.connect()
                },
                { thrown ->
                    SoulLogger.e(
                        LOGGING_MARKER,
                        "${javaClass.canonicalName}: Restorer failed",
                        "Restorer failed",
                        thrown
                    )
                }
            )
    }

    private fun calculateReconnectionDelay(): Long {
        // Example: counter 2 gives index 2, so 2000 ms; counter 4 or more is past the table, so
        // the last entry, 5000 ms, is used.
        return if (reconnectCounter >= RECONNECT_DELAY_STEPS.size) {
            RECONNECT_DELAY_STEPS[RECONNECT_DELAY_STEPS.lastIndex]
        } else {
            RECONNECT_DELAY_STEPS[reconnectCounter]
        }
    }

    private fun cancel() {
        subscription?.dispose()
        // Resetting makes the next retryable disconnect start again at 500 ms.
        reconnectCounter = 0
    }

    private inner class Listener : WebSocketListener {
        override fun onMessageReceived(message: String) {
            // ignore
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            when {
                state == ConnectionState.CONNECTED -> {
                    cancel()
                }
                state == ConnectionState.CONNECTING -> {
                    // The counter is kept, so if this attempt fails the next retry waits one step
                    // longer.
                    subscription?.dispose()
                }
                state is ConnectionState.DISCONNECTED -> {
                    when {
                        // WebSocketImpl reports DISCONNECTED without an error after disconnect()
                        // or a normal close, so no retry is scheduled.
                        state.error == null -> {
                            SoulLogger.d(
                                LOGGING_MARKER,
                                "Connection restorer canceled because WS disconnected"
                            )
                            cancel()
                        }
                        state.error.isNetworkError() ||
                            state.error.isServerNotRespondingError() ||
                            state.error.isServerError() ||
                            state.error.isWsConnectionException() -> {
                            reconnect()
                        }
                        else -> {
                            // Any other error stops restoring and resets the back-off.
                            SoulLogger.e(
                                LOGGING_MARKER,
                                "${javaClass.canonicalName}: Connection restorer canceled",
                                "Connection restorer canceled due to connection error: ",
                                state.error
                            )
                            cancel()
                        }
                    }
                }
            }
        }

        /**
         * A dropped stream or malformed handshake shows up as these exceptions and is retried like
         * a network error.
         */
        private fun Throwable.isWsConnectionException(): Boolean {
            return this is EOFException || this is ProtocolException
        }
    }
}
