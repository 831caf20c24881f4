/*
 * Parses a purchased item from the server and converts it to the domain PurchaseItem. Absent
 * optional fields get default values, and the type string is mapped to ProductType.
 */
package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.ProductType
import com.solvovia.sdk.purchases.domain.model.PurchaseItem
import java.util.Date

internal class PurchaseItemRaw(
    val id: String,
    val name: String,
    val type: String,
    val validBefore: Date?,
    val description: String,
    val quantity: Int,
    val disableAdvertisement: Boolean?,
    val disableFreeToPlayLimits: Boolean?
)

internal fun PurchaseItemRaw.toPurchaseItem(): PurchaseItem {
    /**
     * A missing validBefore becomes Date(0), the epoch, and missing flags become false, so the
     * domain item holds no nulls.
     */
    return PurchaseItem(
        id = id,
        name = name,
        type = mapToProductType(type),
        validBefore = validBefore ?: Date(0),
        description = description,
        quantity = quantity,
        disableAdvertisement = disableAdvertisement ?: false,
        disableFreeToPlayLimits = disableFreeToPlayLimits ?: false
    )
}

/**
 * The match ignores case, so "consumable" and "CONSUMABLE" both give CONSUMABLE. Any other string
 * throws IllegalArgumentException and aborts the conversion that called this.
 */
internal fun mapToProductType(type: String): ProductType = when {
    type.equals("Consumable", ignoreCase = true) -> ProductType.CONSUMABLE
    type.equals("Non-Consumable", ignoreCase = true) -> ProductType.NON_CONSUMABLE
    type.equals("Autorenewal", ignoreCase = true) -> ProductType.AUTORENEWAL
    type.equals("Subscription", ignoreCase = true) -> ProductType.SUBSCRIPTION
    else -> throw IllegalArgumentException("Unknown type = $type")
}
