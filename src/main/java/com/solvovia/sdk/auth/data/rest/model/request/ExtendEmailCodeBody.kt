/*
 * Holds an email, key, code and last session token, all required and non-null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class ExtendEmailCodeBody(
    val email: String,
    val apiKey: String,
    val code: String,
    val lastSessionToken: String
)
