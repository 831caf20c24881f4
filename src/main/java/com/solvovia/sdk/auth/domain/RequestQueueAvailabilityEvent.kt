package com.solvovia.sdk.auth.domain

/**
 * Defaults mean available with no error; isError looks only at error, never at available.
 */
internal data class RequestQueueAvailabilityEvent(
    val available: Boolean = true,
    val error: Throwable? = null
) {
    fun isError(): Boolean = error != null
}
