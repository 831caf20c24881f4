/*
 * Contract to open, close and send string messages over a connection.
 */
package com.solvovia.sdk.common.data.ws

interface Connection {

    fun connect()

    fun disconnect()

    fun send(message: String)
}
