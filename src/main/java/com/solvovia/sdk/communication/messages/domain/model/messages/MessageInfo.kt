/*
 * Holds one flag telling whether a message is incoming.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

data class MessageInfo(val isIncoming: Boolean)
