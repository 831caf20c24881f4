/*
 * One-step auth parameters: login, password, new-user flag, merge and attestation data.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface OneStepAuthParams : AuthParams, MergeParams, AttestationParams {
    val isNewUser: Boolean
    val password: String
}
