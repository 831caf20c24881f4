package com.solvovia.sdk.communication.messages.domain.model.messages

enum class RequestStatus {

    /**
     * UNKNOWN has no string constant; toStatus returns it for any unmatched input.
     */
    SENT, APPROVED, DECLINED, CANCELED, UNKNOWN
}
