/*
 * Declares a single reaction, identified only by its string value.
 */
package com.solvovia.sdk.reactions.domain.model

interface Reaction {
    val value: String
}
