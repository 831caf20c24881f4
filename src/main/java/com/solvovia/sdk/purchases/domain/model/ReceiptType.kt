/*
 * Two receipt kinds that ReceiptParams uses to tag each receipt it carries.
 */
package com.solvovia.sdk.purchases.domain.model

enum class ReceiptType {
    PRODUCT, SUBSCRIPTION
}
