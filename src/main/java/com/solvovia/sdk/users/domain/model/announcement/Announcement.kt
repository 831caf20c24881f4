/*
 * Holds an announcement's id, optional text, its profile photos and whether it is published.
 */
package com.solvovia.sdk.users.domain.model.announcement

data class Announcement(
    val id: String,
    val text: String?,
    val photos: List<AnnouncementPhoto.ProfilePhoto>,
    val isPublished: Boolean,
) {
    companion object {
        /**
         * Shared default value with id "first", null text, no photos and not published.
         */
        val EMPTY = Announcement(
            id = "first",
            text = null,
            photos = emptyList(),
            isPublished = false,
        )
    }
}
