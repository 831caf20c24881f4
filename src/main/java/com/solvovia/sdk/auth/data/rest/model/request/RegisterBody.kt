/*
 * LoginBody's fields plus an optional anonymous_user; every nullable field defaults to null, so
 * callers can omit it.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class RegisterBody(
    val login: String,
    val passwd: String,
    val apiKey: String,
    val anonymous_user: String? = null,
    val merge: Boolean? = null,
    val mergePreference: String? = null
)
