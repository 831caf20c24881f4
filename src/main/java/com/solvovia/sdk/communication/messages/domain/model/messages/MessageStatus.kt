/*
 * Five message states; ordinals follow declaration order, with ERROR last.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

enum class MessageStatus {
    PENDING, SENT, DELIVERED, READ, ERROR
}
