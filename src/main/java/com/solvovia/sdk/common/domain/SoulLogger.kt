/*
 * Forwards every logging call, HTTP API errors included, to whichever Logger is assigned to the
 * delegate property, and silently drops calls while none is set.
 */
package com.solvovia.sdk.common.domain

import com.solvovia.sdk.common.error.SoulApiException

object SoulLogger : Logger {

    /**
     * Null until assigned. Each call reads this once at call time, so reassigning it redirects all
     * later calls.
     */
    var logger: Logger? = null

    override fun v(tag: String, message: String) {
        logger?.v(tag, message)
    }

    override fun d(tag: String, message: String) {
        logger?.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        logger?.i(tag, message)
    }

    override fun w(tag: String, message: String) {
        logger?.w(tag, message)
    }

    /**
     * Defaults for tag, fingerPrint and throwable come from Logger, so callers may omit them here.
     */
    override fun e(tag: String?, fingerPrint: String?, message: String, throwable: Throwable?) {
        logger?.e(tag, fingerPrint, message, throwable)
    }

    override fun httpError(error: SoulApiException) {
        // HTTP failures keep their own channel instead of going through e, leaving the receiving
        // Logger to decide how to report them.
        logger?.httpError(error)
    }
}
