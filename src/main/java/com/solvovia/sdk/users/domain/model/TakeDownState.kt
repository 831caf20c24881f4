/*
 * User's nullable takeDownState holds one of these two values or null.
 */
package com.solvovia.sdk.users.domain.model

enum class TakeDownState {
    FROZEN,
    BANNED
}
