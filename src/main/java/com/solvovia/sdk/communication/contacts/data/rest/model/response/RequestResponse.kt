/*
 * Response that always carries one raw contact request, unlike OptionalRequestResponse.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw

internal class RequestResponse(
    val request: ContactRequestRaw
) : BaseResponse()
