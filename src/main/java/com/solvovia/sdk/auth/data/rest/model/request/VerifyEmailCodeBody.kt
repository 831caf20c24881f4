/*
 * Email, key and code are required; merge and mergePreference default to null when omitted.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class VerifyEmailCodeBody(
    val email: String,
    val apiKey: String,
    val code: String,
    val merge: Boolean? = null,
    val mergePreference: String? = null
)
