/*
 * Models a user as BaseUser fields plus online status, reactions and JSON parameter groups.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.media.domain.model.AlbumPreview
import java.util.Date

/**
 * Generated equals, hashCode and copy cover all twelve properties, including the Date and List
 * values.
 */
data class User(
    override val id: String,
    override val dateCreated: Date,
    override val albums: List<AlbumPreview>,
    override val chats: List<String>,
    override val gender: Gender2?,
    override val sexuality: Sexuality2?,
    override val takeDownState: TakeDownState?,
    val dateOnline: Date?,
    val isOnline: Boolean,
    val voxUserId: String?,
    val reactions: Reactions,
    val parameters: UserParameters
) : BaseUser()
