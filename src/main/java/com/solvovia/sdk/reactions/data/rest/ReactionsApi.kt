/*
 * Declares the Retrofit endpoints for adding and removing a reaction on a user and for adding and
 * removing a flag report on a user. Every call takes the target user id in the path and a version
 * string as the "v" query parameter. Each returns an RxJava Single of the raw Retrofit Response,
 * so HTTP status checks are left to the caller.
 */
package com.solvovia.sdk.reactions.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import com.solvovia.sdk.reactions.data.rest.model.request.ReportBody
import com.solvovia.sdk.users.data.rest.model.response.UserResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ReactionsApi {

    /**
     * Create reaction on user with settings
     */
    @POST("users/{userId}/reactions/sent/{reactionType}")
    fun sendReaction(
        @Path("userId") userId: String,
        @Path("reactionType") reactionType: String,
        @Query("v") version: String,
        @Body body: ReactionBody
    ): Single<Response<UserResponse>>

    /**
     * Delete reaction of current user with settings
     */
    @DELETE("users/{userId}/reactions/sent/{reactionType}")
    fun deleteReaction(
        @Path("userId") userId: String,
        @Path("reactionType") reactionType: String,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>

    /**
     * Posts a flag report on the user, with a reason and an optional comment and screen in the
     * body.
     */
    @POST("users/{userId}/flag")
    fun sendReport(
        @Path("userId") userId: String,
        @Query("v") version: String,
        @Body body: ReportBody
    ): Single<Response<BaseResponse>>

    /**
     * Removes the flag report on the user; the request has no body.
     */
    @DELETE("users/{userId}/flag")
    fun deleteReport(
        @Path("userId") userId: String,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>
}
