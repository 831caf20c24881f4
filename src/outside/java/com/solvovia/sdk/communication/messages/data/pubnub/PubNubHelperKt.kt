@file:JvmName("PubNubHelperKt")

package com.solvovia.sdk.communication.messages.data.pubnub

/**
 * Shared log tag for this package, the helper's simple class name.
 */
internal val TAG = PubNubHelper::class.java.simpleName
