/*
 * Lists the phone verify methods with their string values; MISSED_CALL carries "callout", the same
 * value as PhoneRequestMethod.CALLOUT.
 */
package com.solvovia.sdk.auth.domain.model.authParams

public enum class PhoneVerifyMethod(public val value: String) {
    SMS("sms"),
    MISSED_CALL("callout"),
    VOICE("voice")
}
