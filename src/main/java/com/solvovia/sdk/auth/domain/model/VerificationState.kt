package com.solvovia.sdk.auth.domain.model

/**
 * Current status of authentication session.
 */
enum class VerificationState {
    /**
     * Verification was requested and is pending.
     */
    REQUESTED,

    /**
     * User provided correct credentials.
     */
    VERIFIED,

    /**
     * User not authorized.
     */
    NOT_AUTHENTICATED
}
