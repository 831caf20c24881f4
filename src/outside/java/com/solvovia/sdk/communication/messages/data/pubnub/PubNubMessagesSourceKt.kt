/*
 * Declares a top-level string constant visible only within this module.
 */
package com.solvovia.sdk.communication.messages.data.pubnub

internal const val TAG = "PubNubMessagesSource"
