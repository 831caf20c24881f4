/*
 * Push notification tokens, with one nullable slot each for GCM and APNS.
 */
package com.solvovia.sdk.common.domain.model

data class NotificationTokens(
    val GCM: String? = null,
    val APNS: String? = null
)
