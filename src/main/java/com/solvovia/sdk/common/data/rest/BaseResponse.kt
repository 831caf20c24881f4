/*
 * Base for REST responses, carrying optional additional server info parsed from the response.
 */
package com.solvovia.sdk.common.data.rest

import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo

open class BaseResponse {
    var additionalInfo: AdditionalResponseInfo? = null
}
