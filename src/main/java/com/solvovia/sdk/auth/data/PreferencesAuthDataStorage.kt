/*
 * Declares file-private key names for the preferences file and each auth field, with a separate
 * key for the token expiration.
 */
package com.solvovia.sdk.auth.data

private const val PREFS_NAME = "SoulPreferences"
private const val LOGIN = "login"
private const val CODE = "code"
private const val TYPE = "type"
private const val USER_ID = "user_id"
private const val ANONYMOUS_USER_ID = "anonymous_user_id"
private const val TOKEN = "token"
private const val TOKEN_EXPIRATION = "token_expiration"
