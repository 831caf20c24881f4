/*
 * Converts a raw announcement into the domain Announcement, wrapping each photo as a ProfilePhoto
 * with its id, URL and size.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

internal fun AnnouncementRaw.toAnnouncement(): Announcement {
    val photos = photos?.map { AnnouncementPhoto.ProfilePhoto(it.id, it.url, it.width, it.height) }
    // A missing photo list becomes an empty list.
    return Announcement(id, text, photos ?: emptyList(), isPublished)
}
