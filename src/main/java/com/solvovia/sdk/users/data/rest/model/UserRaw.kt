/*
 * Maps a raw user record read by Gson into either the CurrentUser or the User domain model. Both
 * mappers fill gaps the same way: a missing creation date becomes Date(0), missing album and chat
 * lists become empty, and gender and sexuality come from the filterable parameters only when
 * stored as JSON strings. toCurrentUser also carries email and private parameters, while toUser
 * carries reactions, online status and voxUserId instead. Both derive the take-down state from the
 * ban and freeze flags.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AlbumRaw
import com.solvovia.sdk.media.data.rest.model.toAlbumPreview
import com.solvovia.sdk.reactions.data.rest.model.toReactionWrapper
import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Reactions
import com.solvovia.sdk.users.domain.model.TakeDownState
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserParameters
import com.solvovia.sdk.users.domain.model.fromSoulGender
import com.solvovia.sdk.users.domain.model.fromSoulSexuality
import java.util.Date

/**
 * The id, parameters and the two flags are non-null; every other field may be absent and gets its
 * default in the mappers below.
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

/**
 * Keys looked up in the filterable parameters JSON object.
 */
const val PROPERTY_GENDER = "gender"
const val PROPERTY_SEXUALITY = "sexuality"

/**
 * A null email becomes an empty string, and the private parameters are copied only by this mapper.
 */
internal fun UserRaw.toCurrentUser(): CurrentUser =
    CurrentUser(
        id = id,
        dateCreated = dateCreated ?: Date(0),
        albums = albums?.map { it.toAlbumPreview() } ?: emptyList(),
        chats = chats ?: emptyList(),
        gender = getStringValue(parameters.filterable, PROPERTY_GENDER)
            ?.fromSoulGender(),
        sexuality = getStringValue(parameters.filterable, PROPERTY_SEXUALITY)
            ?.fromSoulSexuality(),
        takeDownState = getTakeDownState(this),
        email = email ?: "",
        parameters = CurrentUserParameters(
            filterable = parameters.filterable,
            publicVisible = parameters.publicVisible,
            publicWritable = parameters.publicWritable,
            private = parameters.`private`
        )
    )

/**
 * A null isOnline counts as false, and email and private parameters are not carried over.
 */
internal fun UserRaw.toUser(): User =
    User(
        id = id,
        dateCreated = dateCreated ?: Date(0),
        albums = albums?.map { it.toAlbumPreview() } ?: emptyList(),
        chats = chats ?: emptyList(),
        gender = getStringValue(parameters.filterable, PROPERTY_GENDER)
            ?.fromSoulGender(),
        sexuality = getStringValue(parameters.filterable, PROPERTY_SEXUALITY)
            ?.fromSoulSexuality(),
        reactions = reactions?.let {
            // A missing reactions block yields two empty wrappers instead of null, so a User
            // always has a Reactions value.
            Reactions(
                sentByMe = it.sentByMe.toReactionWrapper(),
                receivedFromUser = it.receivedFromUser.toReactionWrapper(),
            )
        } ?: Reactions(ReactionsWrapper(emptyMap()), ReactionsWrapper(emptyMap())),
        takeDownState = getTakeDownState(this),
        dateOnline = dateOnline,
        isOnline = isOnline == true,
        voxUserId = voxUserId,
        parameters = UserParameters(
            filterable = parameters.filterable,
            publicVisible = parameters.publicVisible,
            publicWritable = parameters.publicWritable,
        )
    )

// A ban takes precedence over a freeze.
private fun getTakeDownState(user: UserRaw): TakeDownState? = when {
    // Example: isBanned = true with isFrozen = true gives BANNED, and false with false gives null.
    user.isBanned -> TakeDownState.BANNED
    user.isFrozen -> TakeDownState.FROZEN
    else -> null
}

// Returns the property only when it is a JSON string primitive.
private fun getStringValue(json: JsonObject?, property: String): String? {
    // A null object, a missing key or a non-primitive value such as an object, array or JSON null
    // all fail the cast and end as null.
    val primitive = json?.get(property) as? JsonPrimitive
    // Example: {"gender": 1} is a number primitive, so isString is false and null is returned.
    return if (primitive?.isString == true) primitive.asString else null
}
