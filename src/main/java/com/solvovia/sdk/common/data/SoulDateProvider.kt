package com.solvovia.sdk.common.data

import java.math.BigDecimal
import java.math.RoundingMode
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

/**
 * Millis to seconds at three decimals: 12500 ms gives 12.5, and null or epoch gives 0.
 */
fun dateToDouble(date: Date?): BigDecimal =
    (date?.time?.div(1000.0) ?: 0.0)
        .toBigDecimal()
        .setScale(3, RoundingMode.HALF_UP)
        .let {
            if (it.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ZERO
            else it.stripTrailingZeros() // In case we get rid of the last numbers: 12.500 -> 12.5
        }

@JvmName("dateToDoubleExt") // both would otherwise be static dateToDouble(Date) in SoulDateProviderKt
fun Date?.dateToDouble(): BigDecimal = dateToDouble(this)
