/*
 * A SoulApiException whose HTTP code is fixed at 400, passing request and response details
 * straight to the base.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class ApiKeyExpiredException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(400, method, url, requestBody, responseBody, info)
