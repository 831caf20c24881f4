/*
 * Pairs a Message with the name of the channel it belongs to.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.communication.messages.domain.model.messages.Message

data class MessageWrapper(
    val channelName: String,
    val message: Message
)
