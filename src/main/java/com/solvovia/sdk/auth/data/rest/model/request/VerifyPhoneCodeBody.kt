/*
 * Like VerifyEmailCodeBody, but identified by phone number and also requiring a method string.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class VerifyPhoneCodeBody(
    val phoneNumber: String,
    val apiKey: String,
    val code: String,
    val method: String,
    val merge: Boolean? = null,
    val mergePreference: String? = null
)
