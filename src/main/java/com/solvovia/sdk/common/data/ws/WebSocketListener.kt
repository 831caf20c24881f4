/*
 * Callbacks for incoming string messages and connection state transitions.
 */
package com.solvovia.sdk.common.data.ws

interface WebSocketListener {

    fun onMessageReceived(message: String)

    fun onConnectionStateChanged(state: ConnectionState)
}
