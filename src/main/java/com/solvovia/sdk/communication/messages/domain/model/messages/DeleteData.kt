/*
 * Describes a delete; every field is nullable, so any combination may arrive.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class DeleteData(
        val id: String?,
        val ids: List<String>?,
        val before: Date?,
        val selfDestructed: Boolean?
)
