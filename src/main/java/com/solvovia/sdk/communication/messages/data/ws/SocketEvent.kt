/*
 * Carries either a socket system message or an error. Each constructor sets one and leaves the
 * other null, and isError tests the error.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw

internal class SocketEvent {

    val event: SystemMessageRaw?
    val error: Throwable?

    val isError: Boolean
        get() = error != null

    constructor(message: SystemMessageRaw) {
        this.event = message
        this.error = null
    }

    constructor(error: Throwable) {
        this.error = error
        this.event = null
    }
}
