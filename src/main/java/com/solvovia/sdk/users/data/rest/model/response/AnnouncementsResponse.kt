/*
 * Holds the announcement list read from the JSON field "results"; the list itself may be null, so
 * callers must handle its absence.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.AnnouncementRaw

@SuppressWarnings("PropertyName")
internal class AnnouncementsResponse(
    @SerializedName("results") val announcements: List<AnnouncementRaw>?
)
