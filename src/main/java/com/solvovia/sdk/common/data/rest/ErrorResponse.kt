/*
 * REST response that adds optional error details to the base response info.
 */
package com.solvovia.sdk.common.data.rest

open class ErrorResponse : BaseResponse() {
    var error: ErrorResponseInfo? = null
}
