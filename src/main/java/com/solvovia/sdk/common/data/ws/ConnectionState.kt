/*
 * Three connection states; only DISCONNECTED carries an optional error, which its name string
 * embeds.
 */
package com.solvovia.sdk.common.data.ws

sealed class ConnectionState(val name: String) {

    data class DISCONNECTED(val error: Throwable? = null) : ConnectionState("DISCONNECTED: error = $error")

    object CONNECTING : ConnectionState("CONNECTING")

    object CONNECTED : ConnectionState("CONNECTED")
}
