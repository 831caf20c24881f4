/*
 * Counts per channel under the instance lock: increment creates a zero counter when absent and
 * then adds one, while decrement removes the entry once the count drops to zero or below.
 */
package com.solvovia.sdk.communication.messages.data.pubnub

import java.util.concurrent.atomic.AtomicInteger

internal class SubscriptionsCounter {
    private val subscriptionsCounter = mutableMapOf<String, AtomicInteger>()

    @Synchronized
    fun increment(channelName: String): Int {
        addCounterIfNeeds(channelName)
        return subscriptionsCounter[channelName]?.incrementAndGet() ?: 1
    }

    @Synchronized
    fun decrement(channelName: String): Int {
        // An unknown channel yields 0 and adds no entry.
        val counter = subscriptionsCounter[channelName]?.decrementAndGet() ?: 0
        return if (counter <= 0) {
            subscriptionsCounter.remove(channelName)
            0
        } else counter
    }

    private fun addCounterIfNeeds(channelName: String) {
        synchronized(this) {
            if (!subscriptionsCounter.containsKey(channelName)) {
                subscriptionsCounter[channelName] = AtomicInteger()
            }
        }
    }
}
