/*
 * Models announcement photos as a sealed hierarchy sharing url, width and height, where only
 * profile photos carry an id.
 */
package com.solvovia.sdk.users.domain.model.announcement

sealed class AnnouncementPhoto {
    abstract val url: String
    abstract val width: Int
    abstract val height: Int

    data class ProfilePhoto(
        val id: String,
        override val url: String,
        override val width: Int,
        override val height: Int,
    ) : AnnouncementPhoto()

    /**
     * Without an id, feed photos cannot go into Announcement.photos, which only accepts
     * ProfilePhoto.
     */
    data class FeedPhoto(
        override val url: String,
        override val width: Int,
        override val height: Int,
    ) : AnnouncementPhoto()
}
