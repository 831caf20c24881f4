/*
 * Common base for auth parameter types, each of which supplies a login string.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface AuthParams {
    val login: String
}
