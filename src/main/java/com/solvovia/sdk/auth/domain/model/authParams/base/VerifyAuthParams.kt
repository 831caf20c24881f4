/*
 * Verify-step auth parameters: login, merge settings and a code.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface VerifyAuthParams : AuthParams, MergeParams {
    val code: String
}
