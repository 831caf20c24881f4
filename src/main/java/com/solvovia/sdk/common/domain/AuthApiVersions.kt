/*
 * Holds one ApiVersion per authentication endpoint, nine in all, covering register, login, phone,
 * email and logout calls.
 */
package com.solvovia.sdk.common.domain

public data class AuthApiVersions(
    val register: ApiVersion,
    val login: ApiVersion,
    val phoneRequest: ApiVersion,
    val phoneVerify: ApiVersion,
    val phoneExtend: ApiVersion,
    val emailRequest: ApiVersion,
    val emailVerify: ApiVersion,
    val emailExtend: ApiVersion,
    val logout: ApiVersion,
)
