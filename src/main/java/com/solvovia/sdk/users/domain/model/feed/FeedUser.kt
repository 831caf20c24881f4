/*
 * Describes one user entry in a feed, joining account data with its announcement text, photos,
 * reactions, city and presence.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

import java.util.Date

/**
 * Gender, sexuality, distance and photos may be null, while dateCreated, lastSeen, isOnline and
 * city are non-null.
 */
data class FeedUser(
        val id: String,
        val dateCreated: Date,
        val announcementId: String,
        val announcement: String,
        val gender: Gender2?,
        val sexuality: Sexuality2?,
        val distance: Int?,
        val photos: List<AnnouncementPhoto.FeedPhoto>?,
        val reactions: Reactions,
        val isTakenDown: Boolean,
        val hasChat: Boolean,
        val lastSeen: Date,
        val isOnline: Boolean,
        val city: City
)
