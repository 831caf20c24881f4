/*
 * Lists the phone request methods; value holds each one's lowercase string, for example CALLOUT
 * gives "callout".
 */
package com.solvovia.sdk.auth.domain.model.authParams

public enum class PhoneRequestMethod(public val value: String) {
    SMS("sms"),
    CALLOUT("callout"),
}
