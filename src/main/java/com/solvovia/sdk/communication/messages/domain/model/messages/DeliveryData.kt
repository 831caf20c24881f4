/*
 * Pairs a message id with a sender id, both non-null.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

data class DeliveryData(val id: String, val senderId: String)
