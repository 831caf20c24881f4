/*
 * Same four required strings as ExtendEmailCodeBody, but keyed by phone number instead of email.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class ExtendPhoneCodeBody(
    val phoneNumber: String,
    val apiKey: String,
    val code: String,
    val lastSessionToken: String
)
