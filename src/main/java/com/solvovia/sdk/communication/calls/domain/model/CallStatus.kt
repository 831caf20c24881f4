/*
 * Defines the two call statuses, DISCONNECTED and FAILED, carried by CallMessageData.
 */
package com.solvovia.sdk.communication.calls.domain.model

enum class CallStatus {
    DISCONNECTED,
    FAILED
}
