/*
 * A sealed family of connection failures kept apart from SoulException; two subtypes can wrap a
 * cause, while WebSocketNotConnectedException never carries one.
 */
package com.solvovia.sdk.common.error

sealed class ConnectionException(cause: Throwable? = null) : Exception(cause) {
    class NoNetworkException(cause: Throwable? = null) : ConnectionException(cause)
    class ServerNotRespondingException(cause: Throwable? = null) : ConnectionException(cause)
    class WebSocketNotConnectedException : ConnectionException()
}
