/*
 * A SoulApiException fixed at HTTP 403, keeping the method, URL, bodies and optional info it
 * receives.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class UserBannedException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(403, method, url, requestBody, responseBody, info)
