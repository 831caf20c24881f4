/*
 * Only email and apiKey are required; the other three fields are nullable and default to null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class RequestEmailCodeBody(
    val email: String,
    val apiKey: String,
    val anonymous_user: String? = null,
    val captchaToken: String? = null,
    val attestation: String? = null
)
