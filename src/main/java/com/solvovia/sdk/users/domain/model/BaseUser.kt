/*
 * Sealed base holding the fields shared by user models; because it is sealed, a when over its
 * subclasses can be exhaustive.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.media.domain.model.AlbumPreview
import java.util.Date

sealed class BaseUser {
    abstract val id: String
    abstract val dateCreated: Date
    abstract val albums: List<AlbumPreview>
    abstract val chats: List<String>

    abstract val gender: Gender2?
    abstract val sexuality: Sexuality2?
    abstract val takeDownState: TakeDownState?
}
