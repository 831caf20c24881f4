/*
 * Models one gift from a sender user to a receiver user, with optional text, photo and audio, a
 * creation time, and base data naming its bundle by slug.
 */
package com.solvovia.sdk.users.domain.model.gift

import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.users.domain.model.User
import java.util.Date

data class Gift(
    val id: String,
    val data: GiftBaseData,
    val sender: User,
    val receiver: User,
    val text: String?,
    val image: Photo?,
    val audio: Audio?,
    val createdTime: Date
) {

    /**
     * A plain class rather than a data class, so Gift equality compares this field by instance,
     * not by slug or bundle contents.
     */
    class GiftBaseData(
        val bundle: Bundle,
        val slug: String
    ) {

        class Bundle(
            val description: String,
            val name: String
        )
    }
}
