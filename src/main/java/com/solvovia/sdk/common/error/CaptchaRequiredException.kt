/*
 * A SoulApiException with the HTTP code fixed at 401, forwarding method, URL, bodies and parsed
 * info unchanged.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class CaptchaRequiredException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(401, method, url, requestBody, responseBody, info)
