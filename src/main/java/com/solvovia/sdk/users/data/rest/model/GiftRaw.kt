/*
 * Gson model of a sent gift, mapping the gift, from_user, to_user and date_created keys onto data,
 * sender, receiver and createdTime; the other fields use their own names.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AudioRaw
import com.solvovia.sdk.media.data.rest.model.PhotoRaw
import java.util.Date

internal class GiftRaw(
        val id: String,
        @SerializedName("gift")
        val data: GiftBaseDataRaw,
        @SerializedName("from_user")
        val sender: UserRaw,
        @SerializedName("to_user")
        val receiver: UserRaw,
        val text: String?,
        val image: PhotoRaw?,
        val audio: AudioRaw?,
        @SerializedName("date_created")
        val createdTime: Date
)
