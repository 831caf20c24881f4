/*
 * Retrofit endpoints for listing, fetching and updating chats. Each call sends the API version as
 * the v query parameter. Each returns an RxJava Single wrapping the whole Response, so the caller
 * checks the HTTP status before reading the body.
 */
package com.solvovia.sdk.communication.chats.data.rest

import com.solvovia.sdk.communication.chats.data.rest.model.request.PatchChatBody
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatResponse
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ChatsApi {
    /**
     * Retrofit leaves a null offset, limit, showExpired or myStatus out of the query string.
     */
    @GET("/chats")
    fun getChats(
        @Query("v") version: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("showExpired") showExpired: Boolean?,
        @Query("myStatus") myStatus: String?
    ): Single<Response<ChatsResponse>>

    @GET("/chats/{chatId}")
    fun getChat(@Path("chatId") chatId: String, @Query("v") version: String): Single<Response<ChatResponse>>

    @PATCH("/chats/{chatId}")
    fun patchChat(
        @Path("chatId") chatId: String,
        @Query("v") version: String,
        @Body body: PatchChatBody
    ): Single<Response<ChatResponse>>

}
