/*
 * Disconnected-state behaviour: delegates connect to the socket, logs and ignores a redundant
 * disconnect, and makes send throw WebSocketNotConnectedException.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

class StateDisconnected(private val webSocket: WebSocket) : Connection by webSocket {

    override fun disconnect() {
        SoulLogger.i(TAG_WS, "Already disconnected")
    }

    override fun send(message: String) {
        throw ConnectionException.WebSocketNotConnectedException()
    }
}
