/*
 * Holds a login and password pair as an immutable value.
 */
package com.solvovia.sdk.communication.calls.domain.model

data class CallCredentials(val login: String, val password: String)
