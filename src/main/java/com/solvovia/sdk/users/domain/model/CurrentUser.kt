/*
 * Data-class subclass of BaseUser that adds an email and a CurrentUserParameters bundle; being a
 * data class, it gets value equality, copy and componentN over all nine constructor properties.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.media.domain.model.AlbumPreview
import java.util.Date

data class CurrentUser(
    override val id: String,
    override val dateCreated: Date,
    override val albums: List<AlbumPreview>,
    override val chats: List<String>,
    override val gender: Gender2?,
    override val sexuality: Sexuality2?,
    override val takeDownState: TakeDownState?,
    val email: String,
    val parameters: CurrentUserParameters
) : BaseUser()
