/*
 * Reply to a code request, holding a status string and a provider id.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse

class RequestCodeResponse(val status: String, val providerId: Int) : BaseResponse()
