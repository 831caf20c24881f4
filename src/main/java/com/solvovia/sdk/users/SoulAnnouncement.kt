/*
 * Exposes announcement actions as suspend functions that hand each call straight to the injected
 * repository and add no logic of their own.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.model.announcement.Announcement

/**
 * Because the constructor is internal, code outside the module cannot create this class and must
 * get an instance from module code.
 */
class SoulAnnouncement internal constructor(private val repository: AnnouncementRepository) {

    suspend fun getAnnouncement(): Announcement {
        return repository.getAnnouncement()
    }

    suspend fun setAnnouncementText(text: String) {
        repository.setAnnouncementText(text)
    }

    suspend fun addPhoto(photoId: String) {
        repository.addPhoto(photoId)
    }

    suspend fun deletePhoto(photoId: String) {
        repository.deletePhoto(photoId)
    }

    /**
     * The list goes to the repository in the order the caller gives it.
     */
    suspend fun setPhotosOrder(photoIds: List<String>) {
        repository.setPhotosOrder(photoIds)
    }

    suspend fun publish() {
        repository.publish()
    }

    suspend fun unPublish() {
        repository.unPublish()
    }
}
