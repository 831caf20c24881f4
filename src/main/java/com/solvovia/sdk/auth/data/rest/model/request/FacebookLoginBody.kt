/*
 * Attestation is nullable but has no default, so callers must always pass it, even as null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class FacebookLoginBody(
    val token: String,
    val apiKey: String,
    val merge: Boolean? = null,
    val mergePreference: String? = null,
    val attestation: String?,
    val deviceId: String,
)
