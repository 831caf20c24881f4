/*
 * Suspending contract for reading the current announcement and editing its text, its photos by id,
 * their order and whether it is published.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.users.domain.model.announcement.Announcement

internal interface AnnouncementRepository {

    suspend fun getAnnouncement(): Announcement
    suspend fun setAnnouncementText(text: String)
    suspend fun addPhoto(photoId: String)
    suspend fun deletePhoto(photoId: String)
    suspend fun setPhotosOrder(photoIds: List<String>)
    suspend fun publish()
    suspend fun unPublish()
}
