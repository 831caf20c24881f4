/*
 * Set of action kinds an Event can carry; reordering the constants changes their ordinal values.
 */
package com.solvovia.sdk.events.domain.model

enum class EventAction {
    CHANGE,
    ADDITION,
    DELETION,
    KICKED,
    BANNED,
    FROZEN,
    PHOTO_REMOVED,
    ANNOUNCEMENT_REMOVED,
    UNBANNED,
    STATUS_UPDATE,
    ACCEPT,
    REJECT,
    PROMO,
    UNKNOWN
}
