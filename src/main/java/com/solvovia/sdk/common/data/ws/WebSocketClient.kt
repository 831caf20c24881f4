package com.solvovia.sdk.common.data.ws

import android.support.annotation.VisibleForTesting
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

/**
 * Calls to connect()/disconnect()/send() go through a state object matching the current
 * connection state, so redundant calls are ignored and sending while not connected fails.
 */
class WebSocketClient(private val webSocket: WebSocket) : WebSocket {

    private val stateDisconnected = StateDisconnected(webSocket)
    private val stateConnecting = StateConnecting(webSocket)
    private val stateConnected = StateConnected(webSocket)

    @VisibleForTesting
    var currentState: Connection = stateDisconnected
    /**
     * Copy-on-write: add and remove swap in a new set, so dispatch iterates a snapshot that
     * listeners changing the set cannot disturb; duplicates are ignored. Swaps are locked and the
     * field is volatile, so concurrent changes are not lost and dispatch sees the latest set.
     */
    @Volatile
    private var listeners: Set<WebSocketListener> = emptySet()

    init {
        // Without this, currentState never leaves stateDisconnected.
        webSocket.addListener(WebSocketClientListener())
    }

    override fun addListener(listener: WebSocketListener) {
        synchronized(this) {
            listeners = listeners
                .toMutableSet()
                .also { it.add(listener) }
        }
    }

    override fun removeListener(listener: WebSocketListener) {
        synchronized(this) {
            listeners = listeners
                .toMutableSet()
                .also { it.remove(listener) }
        }
    }

    override fun connect() {
        // Locked so concurrent connect and disconnect calls don't interleave.
        synchronized(this) {
            currentState.connect()
        }
    }

    override fun disconnect() {
        synchronized(this) {
            currentState.disconnect()
        }
    }

    override fun send(message: String) {
        try {
            currentState.send(message)
        } catch (e: ConnectionException.WebSocketNotConnectedException) {
            // Logs, then rethrows so the caller still sees the failure.
            SoulLogger.e(TAG_WS, "${javaClass.canonicalName}: Sending failed", "Sending failed: $message")
            throw e
        }
    }

    override val connectionState: ConnectionState
        get() = webSocket.connectionState.also { setConnectionState(it) }

    private fun setConnectionState(state: ConnectionState) {
        currentState = when (state) {
            is ConnectionState.DISCONNECTED -> stateDisconnected
            ConnectionState.CONNECTING -> stateConnecting
            ConnectionState.CONNECTED -> stateConnected
        }
    }

    private inner class WebSocketClientListener : WebSocketListener {

        override fun onMessageReceived(message: String) {
            listeners.forEach { it.onMessageReceived(message) }
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // Switch first, so a listener that sends from this callback hits the new state.
            setConnectionState(state)
            listeners.forEach { it.onConnectionStateChanged(state) }
        }
    }
}
