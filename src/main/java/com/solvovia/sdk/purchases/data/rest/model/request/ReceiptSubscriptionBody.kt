/*
 * The same token-and-signature body shape, keyed by a subscription id.
 */
package com.solvovia.sdk.purchases.data.rest.model.request

internal class ReceiptSubscriptionBody(
    val token: String,
    val subscriptionId: String,
    val signature: String
)
