/*
 * Subscription identifier with its expiry time, in the REST data model.
 */
package com.solvovia.sdk.users.data.rest.model

import java.util.Date

class SubscriptionServiceRaw(val subscriptionId: String, val expiresTime: Date)
