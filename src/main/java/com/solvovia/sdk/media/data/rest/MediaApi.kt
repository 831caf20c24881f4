/*
 * Declares the Retrofit endpoints for the current user's albums, photos and audio, plus read-only
 * endpoints for another user's. Every call sends the API version as the "v" query parameter. Every
 * call returns a Single of the raw Response, so the caller must check the HTTP status and body
 * itself.
 */
package com.solvovia.sdk.media.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.media.data.rest.model.request.AlbumBody
import com.solvovia.sdk.media.data.rest.model.request.GrantAccessBody
import com.solvovia.sdk.media.data.rest.model.request.PhotoBody
import com.solvovia.sdk.media.data.rest.model.response.AlbumResponse
import com.solvovia.sdk.media.data.rest.model.response.AlbumsResponse
import com.solvovia.sdk.media.data.rest.model.response.AudioResponse
import com.solvovia.sdk.media.data.rest.model.response.PhotoResponse
import com.solvovia.sdk.media.data.rest.model.response.PhotosResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MediaApi {

    /**
     * Paths begin with "/", so Retrofit resolves them against the host of the base URL and drops
     * any path segment the base URL has.
     */
    @POST("/me/albums")
    fun createAlbum(
            @Query("v") version: String,
            @Body body: AlbumBody
    ): Single<Response<AlbumResponse>>

    @PATCH("/me/albums/{albumName}")
    fun patchAlbum(
            @Path("albumName") albumName: String,
            @Query("v") version: String,
            @Body body: AlbumBody
    ): Single<Response<AlbumResponse>>

    @DELETE("/me/albums/{albumName}")
    fun deleteAlbum(
            @Path("albumName") albumName: String,
            @Query("v") version: String
    ): Single<Response<BaseResponse>>

    @GET("/me/albums")
    fun getMyAlbums(
            @Query("v") version: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?
    ): Single<Response<AlbumsResponse>>

    /**
     * The two parts are passed in already built, so the caller sets each part's form name and
     * content type.
     */
    @POST("/me/albums/{albumName}")
    @Multipart
    fun addPhoto(
            @Path("albumName") albumName: String,
            @Query("v") version: String,
            @Part file: MultipartBody.Part,
            @Part source: MultipartBody.Part
    ): Single<Response<PhotoResponse>>

    /**
     * The photo is addressed by album name plus photo id, and the access details travel in the
     * JSON body.
     */
    @POST("/me/albums/{albumName}/{photoId}/permission")
    fun grantAccessToPhoto(
            @Path("albumName") albumName: String,
            @Path("photoId") photoId: String,
            @Query("v") version: String,
            @Body body: GrantAccessBody
    ): Single<Response<BaseResponse>>

    @PATCH("/me/albums/{albumName}/{photoId}")
    fun patchPhoto(
            @Path("albumName") albumName: String,
            @Path("photoId") photoId: String,
            @Query("v") version: String,
            @Body body: PhotoBody
    ): Single<Response<PhotoResponse>>

    @GET("/me/albums/{albumName}/{photoId}")
    fun getMyPhoto(
            @Path("albumName") albumName: String,
            @Path("photoId") photoId: String,
            @Query("v") version: String
    ): Single<Response<PhotoResponse>>

    /**
     * A null source leaves the filter out of the query, so photos from every source come back.
     */
    @GET("/me/albums/{albumName}")
    fun getMyPhotos(
            @Path("albumName") albumName: String,
            @Query("v") version: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?,
            @Query("source") source: String?
    ): Single<Response<PhotosResponse>>

    @DELETE("/me/albums/{albumName}/{photoId}")
    fun deletePhoto(
            @Path("albumName") albumName: String,
            @Path("photoId") photoId: String,
            @Query("v") version: String
    ): Single<Response<BaseResponse>>

    @POST("/me/audio")
    fun addAudio(
            @Body multipartBody: RequestBody,
            @Query("v") version: String
    ): Single<Response<AudioResponse>>

    @GET("/me/audio/{audioId}")
    fun getMyAudio(
            @Path("audioId") audioId: String,
            @Query("v") version: String
    ): Single<Response<AudioResponse>>

    /**
     * Unlike deleteAlbum and deletePhoto, this call parses its reply as an AudioResponse and not a
     * BaseResponse.
     */
    @DELETE("/me/audio/{audioId}")
    fun deleteAudio(
            @Path("audioId") audioId: String,
            @Query("v") version: String
    ): Single<Response<AudioResponse>>

    /**
     * The /users/{userId} endpoints mirror the /me reads, but for the given user.
     */
    @GET("/users/{userId}/albums")
    fun getAlbums(
            @Path("userId") userId: String,
            @Query("v") version: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?
    ): Single<Response<AlbumsResponse>>

    /**
     * Paging and source filtering work as in getMyPhotos: a null value is left out of the query.
     */
    @GET("/users/{userId}/albums/{albumName}")
    fun getPhotos(
            @Path("userId") userId: String,
            @Path("albumName") albumName: String,
            @Query("v") version: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?,
            @Query("source") source: String?
    ): Single<Response<PhotosResponse>>

    @GET("/users/{userId}/albums/{albumName}/{photoId}")
    fun getPhoto(
            @Path("userId") userId: String,
            @Path("albumName") albumName: String,
            @Path("photoId") photoId: String,
            @Query("v") version: String
    ): Single<Response<PhotoResponse>>

    /**
     * Audio is addressed by id alone, with no album, as in getMyAudio.
     */
    @GET("/users/{userId}/audio/{audioId}")
    fun getAudio(
            @Path("userId") userId: String,
            @Path("audioId") audioId: String,
            @Query("v") version: String
    ): Single<Response<AudioResponse>>
}
