/*
 * Domain form of a subscription: its identifier and expiry Date.
 */
package com.solvovia.sdk.users.domain.model

import java.util.Date

data class SubscriptionService(val subscriptionId: String, val expiresTime: Date)
