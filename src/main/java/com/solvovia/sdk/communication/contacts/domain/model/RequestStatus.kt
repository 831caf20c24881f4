/*
 * Request states; UNKNOWN marks a server status string the mapper did not recognise.
 */
package com.solvovia.sdk.communication.contacts.domain.model

enum class RequestStatus {
    SENT,
    APPROVED,
    DECLINED,
    CANCELED,
    UNKNOWN
}
