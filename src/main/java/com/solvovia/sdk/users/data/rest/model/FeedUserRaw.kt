/*
 * Gson model of one feed entry, combining user, announcement, photo, reaction, online and city
 * fields; toFeedUser turns it into a FeedUser.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Nullable fields get defaults in toFeedUser: null reactions become NONE with zero gifts, and a
 * null online_at becomes Date(0).
 */
internal class FeedUserRaw(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("user_created_at")
    val dateCreated: Date,
    @SerializedName("announcement_id")
    val announcementId: String,
    @SerializedName("announcement_text")
    val announcement: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("sexuality")
    val sexuality: String,
    @SerializedName("distance_m")
    val distance: Int?,
    @SerializedName("photos")
    val photos: List<FeedPhotoRaw>?,
    @SerializedName("reactions")
    val reactions: FeedReactionsRaw?,
    @SerializedName("online_at")
    val lastSeen: Date?,
    @SerializedName("is_online")
    val isOnline: Boolean = false,
    @SerializedName("city")
    val city: CityRaw
)
