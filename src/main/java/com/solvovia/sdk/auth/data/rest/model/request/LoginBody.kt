/*
 * Carries login, password and key; both merge fields are optional and default to null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class LoginBody(
    val login: String,
    val password: String,
    val apiKey: String,
    val merge: Boolean? = null,
    val mergePreference: String? = null
)
