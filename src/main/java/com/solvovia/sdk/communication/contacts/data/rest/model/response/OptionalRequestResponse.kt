/*
 * Response whose request field may be null, so a reply without a request still parses.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.response

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.data.rest.gson.EmptyJsonAsNullTypeAdapter
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw

/**
 * Gson reads request through EmptyJsonAsNullTypeAdapter instead of its default reflection-based
 * reading.
 */
internal class OptionalRequestResponse(
    @JsonAdapter(EmptyJsonAsNullTypeAdapter::class)
    val request: ContactRequestRaw?
) : BaseResponse()
