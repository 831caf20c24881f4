/*
 * Error raised for an FTP limit response: it passes the HTTP call details and error info to
 * SoulApiException and also carries the LimitsBundle, which may be null.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import com.solvovia.sdk.common.data.rest.responseInfo.LimitsBundle

class FTPLimitException(
    httpCode: Int,
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
    val limitsBundle: LimitsBundle?
) : SoulApiException(
    httpCode,
    method,
    url,
    requestBody,
    responseBody,
    info
)
