/*
 * Phone number, method and key are required; anonymous_user can be omitted and defaults to null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class RequestPhoneCodeBody(
    val phoneNumber: String,
    val method: String,
    val apiKey: String,
    val anonymous_user: String? = null
)
