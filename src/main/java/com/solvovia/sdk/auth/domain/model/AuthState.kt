package com.solvovia.sdk.auth.domain.model

/**
 * Holds current authorization state of the SDK
 */
data class AuthState(
        val credentialsType: CredentialsType? = null,
        val verificationState: VerificationState
)
