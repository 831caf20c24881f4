package com.solvovia.sdk.auth.domain.model

/**
 * Kind of credentials of the stored session. The names are persisted: never rename them.
 */
enum class CredentialsType { PASSWORD, EMAIL, PHONE, GOOGLE, FACEBOOK }
