/*
 * A SoulApiException that always uses HTTP code 403 and hands the remaining details to its base.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

class UserFrozenException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
) : SoulApiException(403, method, url, requestBody, responseBody, info)
