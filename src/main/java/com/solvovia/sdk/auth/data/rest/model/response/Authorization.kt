/*
 * Session token and its expiry, read from AuthResponse's authorization field.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import java.util.Date

class Authorization(
    val sessionToken: String,
    val expiresTime: Date
)
