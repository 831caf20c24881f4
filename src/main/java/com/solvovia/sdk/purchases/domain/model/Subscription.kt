/*
 * Describes a subscription tied to a product by name, with an order, service names and a renewal
 * flag.
 */
package com.solvovia.sdk.purchases.domain.model

data class Subscription(
    val productName: String,
    val order: Int,
    val duration: Duration,
    val services: List<String>,
    val autoRenewable: Boolean
)
