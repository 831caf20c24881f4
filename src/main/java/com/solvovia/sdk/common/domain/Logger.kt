/*
 * Declares logging at four tagged levels plus errors, with a separate hook for SoulApiException
 * failures.
 */
package com.solvovia.sdk.common.domain

import com.solvovia.sdk.common.error.SoulApiException

public interface Logger {

    public fun v(tag: String, message: String)
    public fun d(tag: String, message: String)
    public fun i(tag: String, message: String)
    public fun w(tag: String, message: String)
    /**
     * Only message is required; defaulted parameters come before it, so callers that skip them
     * must name message.
     */
    public fun e(
        tag: String? = null,
        fingerPrint: String? = null,
        message: String,
        throwable: Throwable? = null
    )

    public fun httpError(error: SoulApiException)
}
