/*
 * A connection exposing its current state and listener registration; TAG_WS is the shared log tag.
 */
package com.solvovia.sdk.common.data.ws

interface WebSocket : Connection {

    val connectionState: ConnectionState

    fun addListener(listener: WebSocketListener)

    fun removeListener(listener: WebSocketListener)
}

const val TAG_WS = "WS"
