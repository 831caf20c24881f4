package com.solvovia.sdk.common.data

import java.util.Date

object SoulDateProvider {
    /**
     * Offset added to local time, e.g. local 1000 plus 250 gives server 1250.
     */
    internal var serverTimeDiff: Long = 0L

    fun localDate(): Date = Date()

    fun serverDate() = Date(serverMillis())

    fun localMillis(): Long = System.currentTimeMillis()

    fun serverMillis(): Long = localMillis() + serverTimeDiff
}
