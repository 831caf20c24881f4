/*
 * Identifies an incident attached to an error by project and id.
 */
package com.solvovia.sdk.common.data.rest

data class IncidentInfo(
    val project_id: String,
    val id: String

)
