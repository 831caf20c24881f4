/*
 * Request body that sends a single bundle name for card billing.
 */
package com.solvovia.sdk.purchases.data.rest.model.request

internal class CardBillingBody(
    val bundleName: String
)
