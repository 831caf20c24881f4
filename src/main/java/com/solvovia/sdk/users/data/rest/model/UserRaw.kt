package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AlbumRaw
import java.util.Date

/**
 * Wire form of a user. Missing ban and freeze flags read as false, so the take-down state stays
 * null.
 */
internal class UserRaw(
    val id: String,
    val dateCreated: Date?,
    val dateOnline: Date?,
    @SerializedName("is_online_in_feed")
    val isOnline: Boolean?,
    @SerializedName("voximplant_user_id")
    val voxUserId: String?,
    @SerializedName("is_banned")
    val isBanned: Boolean = false,
    @SerializedName("is_frozen")
    val isFrozen: Boolean = false,
    val albums: List<AlbumRaw>?,
    val chats: List<String>?,
    val reactions: ReactionsRaw?,
    val email: String?,
    val parameters: UserParametersRaw,
)
