/*
 * Bundles a call's status, both party strings and an integer duration.
 */
package com.solvovia.sdk.communication.calls.domain.model

data class CallMessageData(
    val status: CallStatus,
    val caller: String,
    val callee: String,
    val duration: Int
)
