/*
 * Connecting-state behaviour: delegates disconnect to the socket, logs and ignores a repeated
 * connect, and rejects send with WebSocketNotConnectedException.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

class StateConnecting(private val webSocket: WebSocket) : Connection by webSocket {

    override fun connect() {
        SoulLogger.i(TAG_WS, "Already connecting")
    }

    override fun send(message: String) {
        throw ConnectionException.WebSocketNotConnectedException()
    }
}
