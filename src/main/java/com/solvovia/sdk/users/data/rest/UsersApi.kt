/*
 * Declares the Retrofit endpoints for the current user, incognito users, other users' public
 * writable parameters, recommendations and named user sets. Every call carries the API version in
 * the v query. The repository holds two instances of this interface, one secured and one
 * unsecured, so the same declarations serve both verified and incognito traffic.
 */
package com.solvovia.sdk.users.data.rest

import com.google.gson.JsonElement
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPatchBody
import com.solvovia.sdk.users.data.rest.model.request.CustomFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody
import com.solvovia.sdk.users.data.rest.model.request.RecommendationsFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.response.CurrentUserResponse
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersCountResponse
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersResponse
import com.solvovia.sdk.users.data.rest.model.response.PublicWritableResponse
import com.solvovia.sdk.users.data.rest.model.response.RecommendationsFilterResponse
import com.solvovia.sdk.users.data.rest.model.response.RecommendationsResponse
import com.solvovia.sdk.users.data.rest.model.response.UserResponse
import com.solvovia.sdk.users.data.rest.model.response.UsersSetFilterResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UsersApi {

    @GET("/me")
    fun getCurrentUser(@Query("v") version: String): Single<Response<CurrentUserResponse>>

    /**
     * Incognito reads identify the user by the API key plus the anonymous id in the query, not by
     * a session.
     */
    @GET("/me/incognito")
    fun getCurrentIncognitoUser(
        @Query("v") version: String,
        @Query("apiKey") apiKey: String,
        @Query("anonymousUser") anonymousId: String
    ): Single<Response<CurrentUserResponse>>

    /**
     * patchCurrentUser, patchLocation and postRequest all PATCH /me. They differ only in body
     * type: a free-form JSON tree versus the typed location and post-request bodies.
     */
    @PATCH("/me")
    fun patchCurrentUser(
        @Query("v") version: String,
        @Body body: JsonElement
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me")
    fun patchLocation(
        @Query("v") version: String,
        @Body body: LocationPatchBody
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me")
    fun postRequest(
        @Query("v") version: String,
        @Body body: PostRequestPatchBody
    ): Single<Response<CurrentUserResponse>>

    /**
     * Announcement updates go to their own sub-path under /me.
     */
    @PATCH("/me/announcement")
    fun patchAnnouncement(
        @Query("v") version: String,
        @Body body: AnnouncementPatchBody
    ): Single<Response<CurrentUserResponse>>

    /**
     * createIncognitoUser and patchCurrentIncognitoUser share PATCH /me/incognito. The create
     * variant omits the anonymousUser query, which the patch variant must send.
     */
    @PATCH("/me/incognito")
    fun createIncognitoUser(
        @Query("v") version: String,
        @Query("apiKey") apiKey: String,
        @Body body: JsonElement
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me/incognito")
    fun patchCurrentIncognitoUser(
        @Query("v") version: String,
        @Query("apiKey") apiKey: String,
        @Query("anonymousUser") anonymousId: String,
        @Body body: JsonElement
    ): Single<Response<CurrentUserResponse>>

    @GET("/users/{userId}")
    fun getUser(
        @Path("userId") userId: String,
        @Query("v") version: String
    ): Single<Response<UserResponse>>

    /**
     * Reads, writes and deletes of publicWritable entries address another user by id. The PUT and
     * DELETE variants name one parameter in the path, and all three return the resulting
     * publicWritable object.
     */
    @GET("/users/{userId}/parameters/publicWritable")
    fun getPublicWritable(
        @Path("userId") userId: String,
        @Query("v") version: String
    ): Single<Response<PublicWritableResponse>>

    @PUT("/users/{userId}/parameters/publicWritable/{parameterName}")
    fun writeToPublicWritable(
        @Path("userId") userId: String,
        @Path("parameterName") key: String,
        @Query("v") version: String,
        @Body body: JsonElement
    ): Single<Response<PublicWritableResponse>>

    @DELETE("/users/{userId}/parameters/publicWritable/{parameterName}")
    fun deleteFromPublicWritable(
        @Path("userId") userId: String,
        @Path("parameterName") key: String,
        @Query("v") version: String
    ): Single<Response<PublicWritableResponse>>

    /**
     * The Kotlin parameter pageToken is sent as the uniqueToken query, and a null limit is left
     * out.
     */
    @GET("/users/recommendations/list")
    fun getRecommendationsList(
        @Query("v") version: String,
        @Query("uniqueToken") pageToken: String,
        @Query("viewingSession") viewingSession: String,
        @Query("limit") limit: Int?
    ): Single<Response<RecommendationsResponse>>

    @GET("/users/recommendations/roulette")
    fun getRecommendationsRoulette(@Query("v") version: String): Single<Response<RecommendationsResponse>>

    @GET("/users/recommendations/filter")
    fun getRecommendationsFilter(@Query("v") version: String): Single<Response<RecommendationsFilterResponse>>

    @PATCH("/users/recommendations/filter")
    fun patchRecommendationsFilter(
        @Query("v") version: String,
        @Body params: RecommendationsFilterPatchBody
    ): Single<Response<RecommendationsFilterResponse>>

    /**
     * filterUsers and getFilterUsersCount call the same path. The count variant adds count_only
     * and parses a different response type. Null paging, time-bound and online queries are
     * omitted.
     */
    @GET("/users/set/{filterName}")
    fun filterUsers(
        @Path("filterName") filterName: String,
        @Query("v") version: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("since") since: Number?,
        @Query("before") before: Number?,
        @Query("online") online: Boolean?
    ): Single<Response<FilterUsersResponse>>

    /**
     * A set's filter definition lives at its /filter sub-path: read with GET here and changed with
     * PATCH in patchFilter.
     */
    @GET("/users/set/{filterName}/filter")
    fun getFilter(
        @Path("filterName") filterName: String,
        @Query("v") version: String
    ): Single<Response<UsersSetFilterResponse>>

    @GET("/users/set/{filterName}")
    fun getFilterUsersCount(
        @Path("filterName") filterName: String,
        @Query("v") version: String,
        @Query("count_only") countOnly: Boolean
    ): Single<Response<FilterUsersCountResponse>>

    @PATCH("/users/set/{filterName}/filter")
    fun patchFilter(
        @Path("filterName") filterName: String,
        @Query("v") version: String,
        @Body params: CustomFilterPatchBody
    ): Single<Response<UsersSetFilterResponse>>

}
