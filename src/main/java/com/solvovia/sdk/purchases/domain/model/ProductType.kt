/*
 * Four product kinds, used by both Product and PurchaseItem to classify what was bought.
 */
package com.solvovia.sdk.purchases.domain.model

enum class ProductType {
    CONSUMABLE, NON_CONSUMABLE, AUTORENEWAL, SUBSCRIPTION
}
