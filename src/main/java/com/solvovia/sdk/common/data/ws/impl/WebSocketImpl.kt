/*
 * Wraps an OkHttp websocket, keeping a connection state and a set of listeners that are told about
 * state changes and incoming text. connect reports CONNECTING, cancels any current socket and
 * opens a new one with a fresh RawListener; OkHttp's callbacks then move the state to CONNECTED or
 * DISCONNECTED. Each RawListener has an isActive flag, cleared when it is replaced or on
 * disconnect, so only the newest socket affects state. Every DISCONNECTED update drops the socket
 * reference, so send throws until connect is called again.
 */
package com.solvovia.sdk.common.data.ws.impl

import android.support.annotation.VisibleForTesting

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

import okhttp3.OkHttpClient
import okhttp3.Response

private const val LOGGING_MARKER = "WS"

/**
 * [WebSocket] implementation backed by an OkHttp websocket.
 */
class WebSocketImpl(
    private val okHttpClient: OkHttpClient,
    private val requestBuilder: WebSocketConnectionRequestBuilder
) : WebSocket {
    private companion object {
        private const val CLOSE_REASON = "Client closing"
        private const val CLOSE_CODE = 1_000
    }

    private var okHttpWebSocket: okhttp3.WebSocket? = null

    private var rawListener: RawListener? = null

    /**
     * Replaced with a new set on every add or remove, so a notification loop keeps iterating its
     * own snapshot; a listener added during a notification is first told about the next event.
     * Adding the same listener twice has no effect.
     */
    private var listeners: Set<WebSocketListener> = emptySet()
    @VisibleForTesting
    var state: ConnectionState = ConnectionState.DISCONNECTED()

    override fun addListener(listener: WebSocketListener) {
        listeners = listeners.toMutableSet()
            .apply { add(listener) }
    }

    override fun removeListener(listener: WebSocketListener) {
        listeners = listeners.toMutableSet()
            .apply { remove(listener) }
    }

    /**
     * Connect to websocket server.
     */
    override fun connect() {
        SoulLogger.d(LOGGING_MARKER, "Connect")
        // CONNECTING is reported before the old socket is touched, so ConnectionRestorer drops its
        // pending timer before a new attempt starts.
        updateStateAndNotify(ConnectionState.CONNECTING)
        // Callbacks from this cancelled socket that arrive after the next line are ignored,
        // because getNewRawListener deactivates its listener.
        okHttpWebSocket?.cancel()
        val rawListener = getNewRawListener()
        // The request is rebuilt on each connect, so the auth value and device-id are fresh; the
        // outcome arrives later through RawListener.
        okHttpWebSocket = okHttpClient.newWebSocket(
            requestBuilder.buildRequest(),
            rawListener
        )
    }

    override fun disconnect() {
        SoulLogger.d(LOGGING_MARKER, "Disconnect")
        // The closed socket's late open, close or failure callbacks are ignored from here on.
        rawListener?.isActive = false
        // Code 1000 is the normal-closure status; the state update below then clears
        // okHttpWebSocket.
        okHttpWebSocket?.close(CLOSE_CODE, CLOSE_REASON)
        updateStateAndNotify(ConnectionState.DISCONNECTED())
    }

    override fun send(message: String) {
        // Only a non-null socket is required, so a send during CONNECTING is handed to OkHttp
        // rather than rejected.
        okHttpWebSocket
            ?.also {
                SoulLogger.d(LOGGING_MARKER, "Send: $message")
                it.send(message)
            }
            ?: throw ConnectionException.WebSocketNotConnectedException()
    }

    override val connectionState: ConnectionState get() = state

    // Deactivates the previous raw listener so stale callbacks from an old socket are ignored
    private fun getNewRawListener(): okhttp3.WebSocketListener {
        rawListener?.isActive = false
        return RawListener().also { rawListener = it }
    }

    private fun updateStateAndNotify(state: ConnectionState) {
        // Applies to every disconnect, including onClosed and onFailure, so send throws after any
        // drop.
        if (state is ConnectionState.DISCONNECTED) okHttpWebSocket = null
        SoulLogger.d(LOGGING_MARKER, "Connection state changed: ${state.name}")
        this.state = state
        // Listeners run on the caller's thread, which for RawListener callbacks is OkHttp's
        // thread.
        listeners.forEach { it.onConnectionStateChanged(state) }
    }

    /**
     * Listener for the inner [okhttp3.WebSocket] which forwards the callbacks to listeners
     * added to [WebSocketImpl].
     */
    private inner class RawListener : okhttp3.WebSocketListener() {
        /**
         * Stays true until a newer listener replaces this one or disconnect is called.
         */
        var isActive = true

        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            if (!isActive) return
            SoulLogger.d(LOGGING_MARKER, "onOpen: $response")
            updateStateAndNotify(ConnectionState.CONNECTED)
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            if (!isActive) return
            SoulLogger.d(LOGGING_MARKER, "onMessage: $text")
            listeners.forEach { it.onMessageReceived(text) }
        }

        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            if (!isActive) return
            SoulLogger.d(LOGGING_MARKER, "onClosed: code - $code, reason - $reason")
            // A server-initiated close carries no error, which ConnectionRestorer treats as a
            // reason not to retry.
            updateStateAndNotify(ConnectionState.DISCONNECTED())
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, error: Throwable, response: Response?) {
            if (!isActive) return
            SoulLogger.e(
                LOGGING_MARKER,
                "${javaClass.canonicalName}: onFailure",
                "onFailure: response - $response, throwable - $error",
                error
            )
            // The error is passed on so listeners such as ConnectionRestorer can decide whether to
            // reconnect.
            updateStateAndNotify(ConnectionState.DISCONNECTED(error))
        }
    }
}
