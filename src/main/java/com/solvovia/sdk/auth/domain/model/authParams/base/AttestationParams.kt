/*
 * Auth parameters carrying a device ID and an optional attestation string.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface AttestationParams {
    val deviceId: String
    val attestation: String?
}
