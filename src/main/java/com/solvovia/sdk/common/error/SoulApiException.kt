/*
 * An open base for API error responses that records status code, method, URL, both bodies and
 * optional parsed error info.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

open class SoulApiException(
    val httpCode: Int,
    val method: String,
    val url: String,
    val requestBody: String,
    val responseBody: String,
    val info: ErrorResponseInfo?,
) : SoulException()
