/*
 * Response wrapper that adds a single photo record to BaseResponse.
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.media.data.rest.model.PhotoRaw

internal class PhotoResponse(
    val photo: PhotoRaw
) : BaseResponse()
