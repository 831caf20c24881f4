/*
 * Reports whether the request queue is available, or the error that made it unavailable.
 */
package com.solvovia.sdk.auth.domain

internal data class RequestQueueAvailabilityEvent(
    val available: Boolean = true,
    val error: Throwable? = null
) {
    val isError: Boolean get() = error != null

    companion object {
        fun withAvailability(available: Boolean) = RequestQueueAvailabilityEvent(available = available)

        /**
         * Error events are always unavailable, so isError true implies available is false.
         */
        fun withError(error: Throwable) = RequestQueueAvailabilityEvent(available = false, error = error)
    }
}
