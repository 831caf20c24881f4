/*
 * A SoulApiException pinned to HTTP 401, carrying the request and response details it is given.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class SuspiciousLoginException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(401, method, url, requestBody, responseBody, info)
