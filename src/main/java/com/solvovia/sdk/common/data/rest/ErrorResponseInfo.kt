/*
 * Error details from a response: numeric code, alias, developer and user messages, and an optional
 * incident.
 */
package com.solvovia.sdk.common.data.rest

data class ErrorResponseInfo(
        val code: Int,
        val alias: String,
        val developerMessage: String,
        val userMessage: String,
        val incidentInfo: IncidentInfo?
)
