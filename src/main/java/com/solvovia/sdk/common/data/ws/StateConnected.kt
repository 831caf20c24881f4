/*
 * Connected-state behaviour: forwards every call to the socket except connect, which only logs.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger

class StateConnected(private val webSocket: WebSocket) : Connection by webSocket {

    override fun connect() {
        SoulLogger.i(TAG_WS, "Already connected")
    }
}
