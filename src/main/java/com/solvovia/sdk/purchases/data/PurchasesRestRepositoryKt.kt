package com.solvovia.sdk.purchases.data

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import kotlin.math.pow

/**
 * Only errors for which canRetry returns true are retried; any other error fails at once.
 */
internal fun <T> Single<T>.retryWithIncreasingDelay(
    retries: Int,
    initialDelayMillis: Long,
    canRetry: (Throwable) -> Boolean,
): Single<T> {
    // Declared outside retryWhen, so the count is shared by every subscription to the returned
    // Single and never resets.
    var retryCount = 0
    return retryWhen { observable ->
        observable.flatMap { throwable ->
            if (canRetry(throwable)) {
                retryCount++
                if (retryCount <= retries) {
                    // e.g. retryCount = 1 initialDelay = 500; 500 * 2.0^0.0 = 500
                    //      retryCount = 2; 500 * 2.0^1.0 = 1000
                    //      retryCount = 3; 500 * 2.0^2.0 = 2000
                    //      retryCount = 4; 500 * 2.0^3.0 = 4000
                    val delay = initialDelayMillis * (2.0.pow(retryCount - 1.0)).toLong()
                    // The timer's emission triggers the resubscription once the delay has passed.
                    Flowable.timer(delay, TimeUnit.MILLISECONDS)
                } else {
                    // Once retries are used up, the last error reaches the subscriber.
                    Flowable.error(throwable)
                }
            } else {
                Flowable.error(throwable)
            }
        }
    }
}
