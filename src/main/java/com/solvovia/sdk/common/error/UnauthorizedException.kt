/*
 * A SoulApiException that always reports HTTP 401 and passes every other detail to the base
 * constructor.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class UnauthorizedException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(401, method, url, requestBody, responseBody, info)
