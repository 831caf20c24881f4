/*
 * Declares Retrofit calls that read announcements and edit one announcement: setting its text,
 * adding, deleting and ordering its photos, and publishing or unpublishing it. Every write targets
 * the fixed path segment first, and no call sends a version query. Write responses are typed Any,
 * so only the HTTP outcome is modelled.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoOrderBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementTextPatchBody
import com.solvovia.sdk.users.data.rest.model.response.AnnouncementsResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AnnouncementApi {

    @GET("/announcements/")
    fun getAnnouncements(): Single<Response<AnnouncementsResponse>>

    @PATCH("/announcements/first/")
    fun setAnnouncementText(@Body body: AnnouncementTextPatchBody): Single<Response<Any>>

    @POST("/announcements/first/photos/")
    fun addAnnouncementPhoto(@Body body: AnnouncementPhotoBody): Single<Response<Any>>

    /**
     * photoId is inserted into the path as given.
     */
    @DELETE("/announcements/first/photos/{photoId}")
    fun deleteAnnouncementPhoto(@Path("photoId") photoId: String): Single<Response<Any>>

    /**
     * The body carries the desired photo order, and the reply body is untyped like the other
     * writes.
     */
    @POST("/announcements/first/photos/set_order/")
    fun setAnnouncementPhotosOrder(@Body body: AnnouncementPhotoOrderBody): Single<Response<Any>>

    @POST("/announcements/first/publish/")
    fun publish(): Single<Response<Any>>

    @POST("/announcements/first/unpublish/")
    fun unPublish(): Single<Response<Any>>

}
