/*
 * Request body pairing a purchase token and signature with a product id.
 */
package com.solvovia.sdk.purchases.data.rest.model.request

internal class ReceiptProductBody(
    val token: String,
    val productId: String,
    val signature: String
)
