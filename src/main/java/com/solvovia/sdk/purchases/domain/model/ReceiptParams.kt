/*
 * Bundles a receipt's id, token and signature with its ReceiptType as one value.
 */
package com.solvovia.sdk.purchases.domain.model

data class ReceiptParams(val id: String, val token: String, val signature: String, val type: ReceiptType)
