/*
 * Maps a raw feed entry into the domain FeedUser and fills in defaults for absent parts. Photos
 * become FeedPhoto items, reaction flags become LIKE or NONE, and gender, sexuality and city go
 * through their own converters.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.common.domain.model.toCity
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.sdk.users.domain.model.feed.Reactions
import com.solvovia.sdk.users.domain.model.fromSoulGender
import com.solvovia.sdk.users.domain.model.fromSoulSexuality
import java.util.Date

internal fun FeedUserRaw.toFeedUser(): FeedUser {
    val photos = photos?.map { AnnouncementPhoto.FeedPhoto(it.url, it.width, it.height) }
    val raw = reactions
    // With no reactions object, both directions are NONE and both gift counts are zero.
    val reactions = if (raw == null) {
        Reactions(ReactionType.NONE, ReactionType.NONE, 0, 0)
    } else {
        Reactions(
            if (raw.incomingLike) ReactionType.LIKE else ReactionType.NONE,
            if (raw.outgoingLike) ReactionType.LIKE else ReactionType.NONE,
            raw.incomingGifts,
            raw.outgoingGifts
        )
    }
    val gender = gender.fromSoulGender()
    val sexuality = sexuality.fromSoulSexuality()
    // A missing last-seen time becomes the epoch, Date(0).
    val visitedAt = lastSeen ?: Date(0)

    // Unlike announcement photos, a null photo list is passed on as null rather than emptied.
    return FeedUser(id, dateCreated, announcementId, announcement, gender, sexuality, distance,
            photos, reactions, false, false, visitedAt, isOnline, city.toCity())
}
