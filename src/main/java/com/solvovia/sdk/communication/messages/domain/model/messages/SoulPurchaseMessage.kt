/*
 * Defines an immutable chat message that describes a purchased product by its sku, base sku, title
 * and optional product type.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.purchases.domain.model.ProductType
import java.util.Date

/**
 * productType is the only nullable property, so code reading these messages must handle a missing
 * product type.
 */
public data class SoulPurchaseMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    public val productType: ProductType?,
    public val sku: String,
    public val baseSku: String,
    public val title: String,
) : CustomUserMessage()
