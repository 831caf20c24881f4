/*
 * Response listing subscription bundles in raw form, with the common fields inherited from
 * BaseResponse.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionBundleRaw

internal class BundlesResponse(
    val bundles: List<SubscriptionBundleRaw>
) : BaseResponse()
