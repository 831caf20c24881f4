@file:JvmName("SoulDateProviderKt")

package com.solvovia.sdk.common.data

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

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
