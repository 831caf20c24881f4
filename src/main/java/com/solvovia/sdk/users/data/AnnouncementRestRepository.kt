/*
 * Implements the announcement repository over REST. Each suspend method builds a request body
 * where one is needed, wraps the AnnouncementApi call with ResponseHandler.handle, and suspends on
 * the resulting Rx source with await. Any error that the handled source emits is thrown from await
 * to the caller.
 */
package com.solvovia.sdk.users.data

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoOrderBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementTextPatchBody
import com.solvovia.sdk.users.data.rest.model.toAnnouncement
import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.model.announcement.Announcement

import kotlinx.coroutines.rx2.await

internal class AnnouncementRestRepository(
    private val announcementApi: AnnouncementApi,
    private val responseHandler: ResponseHandler,
) : AnnouncementRepository {
    override suspend fun getAnnouncement(): Announcement {
        // Only the first announcement in the response is mapped. A null or empty list yields
        // Announcement.EMPTY instead of throwing.
        return responseHandler.handle(announcementApi.getAnnouncements()).await()
            .announcements?.firstOrNull()?.toAnnouncement() ?: Announcement.EMPTY
    }

    override suspend fun setAnnouncementText(text: String) {
        responseHandler.handle(announcementApi.setAnnouncementText(AnnouncementTextPatchBody(text))).await()
    }

    override suspend fun addPhoto(photoId: String) {
        responseHandler.handle(announcementApi.addAnnouncementPhoto(AnnouncementPhotoBody(photoId))).await()
    }

    override suspend fun deletePhoto(photoId: String) {
        // Unlike the other photo calls, the photo id is passed straight to the API call rather
        // than wrapped in a body.
        responseHandler.handle(announcementApi.deleteAnnouncementPhoto(photoId)).await()
    }

    override suspend fun setPhotosOrder(photoIds: List<String>) {
        responseHandler.handle(announcementApi.setAnnouncementPhotosOrder(AnnouncementPhotoOrderBody(photoIds))).await()
    }

    override suspend fun publish() {
        responseHandler.handle(announcementApi.publish()).await()
    }

    override suspend fun unPublish() {
        responseHandler.handle(announcementApi.unPublish()).await()
    }
}
