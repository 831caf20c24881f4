/*
 * Holds one product of a subscription bundle as parsed from JSON.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class ProductRaw(
    val name: String,
    val type: String,
    val lifeTimeSeconds: Int,
    val description: String,
    val trial: Boolean,
    val quantity: Int
)
