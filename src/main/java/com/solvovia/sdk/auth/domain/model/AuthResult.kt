/*
 * Result of a verification, telling whether the user is newly created.
 */
package com.solvovia.sdk.auth.domain.model

data class AuthResult(val isNewUser: Boolean)
