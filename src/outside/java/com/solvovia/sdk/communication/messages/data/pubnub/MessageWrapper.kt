package com.solvovia.sdk.communication.messages.data.pubnub

import com.solvovia.sdk.communication.messages.domain.model.messages.Message

/**
 * Class to hold PubNub message additional information
 */
data class MessageWrapper(val channelName: String, val message: Message)
