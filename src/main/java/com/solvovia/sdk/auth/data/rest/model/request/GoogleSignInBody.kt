/*
 * Same shape as FacebookLoginBody: merge fields default to null, while attestation must still be
 * passed.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class GoogleSignInBody(
    val token: String,
    val apiKey: String,
    val merge: Boolean? = null,
    val mergePreference: String? = null,
    val attestation: String?,
    val deviceId: String,
)
