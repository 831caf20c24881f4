/*
 * Arguments for consuming a purchased item: item id, quantity and consumption id, plus optional
 * extra data.
 */
package com.solvovia.sdk.purchases.domain.model

data class ConsumeParams(
        val itemId: String,
        val quantity: Int,
        val consumptionId: String,
        val additionalParams: AdditionalConsumeParams? = null
) {

    /**
     * Sealed, so a when over it can match every subtype without an else branch.
     */
    sealed class AdditionalConsumeParams {
        data class GiftConsumeParams(
            val receiver: String,
            val text: String?,
            val audioId: String?,
            val photoId: String?,
            val giftSlug: String
        ) : AdditionalConsumeParams()
    }
}
