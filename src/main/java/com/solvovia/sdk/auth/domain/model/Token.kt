package com.solvovia.sdk.auth.domain.model

import java.util.Date

/**
 * Session object.
 *
 * @property sessionToken token for authorized user
 * @property expiresTime date when the session expires
 */
data class Token(val sessionToken: String, val expiresTime: Date)
