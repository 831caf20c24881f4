/*
 * Request body for a flag report; comment and screen may be null.
 */
package com.solvovia.sdk.reactions.data.rest.model.request

internal class ReportBody(
    val reason: String,
    val comment: String?,
    val screen: String?
)
