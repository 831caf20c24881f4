/*
 * Declares the Retrofit endpoints for the contacts feature: listing, renaming and deleting
 * contacts, and reading, creating, approving, declining and cancelling contact requests. Every
 * method takes a "v" query parameter so the caller picks the API version per call. Each returns
 * Single<Response<...>> rather than the bare body, so HTTP status and error bodies stay visible to
 * the caller. The repository turns these responses into domain objects.
 */
package com.solvovia.sdk.communication.contacts.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.request.ContactNameBody
import com.solvovia.sdk.communication.contacts.data.rest.model.request.UserIdBody
import com.solvovia.sdk.communication.contacts.data.rest.model.response.ContactsResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.response.OptionalRequestResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.response.RequestResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths start with "/", so Retrofit resolves them against the host root of the base URL and drops
 * any path segment the base URL carries.
 */
internal interface ContactsApi {

    @GET("/contacts")
    fun getContacts(@Query("v") version: String): Single<Response<ContactsResponse>>

    @PATCH("/contacts/{userId}")
    fun changeContactName(
        @Path("userId") userId: String,
        @Body body: ContactNameBody,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>

    @DELETE("/contacts/{userId}")
    fun deleteContact(
        @Path("userId") userId: String,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>

    @GET("/contacts/requests/{requestId}")
    fun getRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    /**
     * The body type is OptionalRequestResponse because a chat may have no last sent request; its
     * request field can be absent.
     */
    @GET("/contacts/requests/last_sent/{chatId}")
    fun getChatActiveRequest(
        @Path("chatId") chatId: String,
        @Query("v") version: String
    ): Single<Response<OptionalRequestResponse>>

    /**
     * The target user id goes in the JSON body rather than the path, since the request does not
     * exist yet.
     */
    @POST("/contacts/requests")
    fun createRequest(
        @Body body: UserIdBody,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    /**
     * Approve, decline and cancel send no body: the action is carried by the path suffix, and each
     * returns the request in its updated state.
     */
    @POST("/contacts/requests/{requestId}/approve")
    fun approveRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    @POST("/contacts/requests/{requestId}/decline")
    fun declineRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    @POST("/contacts/requests/{requestId}/cancel")
    fun cancelRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>
}
