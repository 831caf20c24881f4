/*
 * Declares the Retrofit gift endpoints: available gifts, received gifts, one received gift by id,
 * and answering a received gift. Every call sends the API version as the v query.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.users.data.rest.model.GiftBaseDataRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.request.GiftAnswerBody

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface GiftsApi {

    @GET("/gifts/available")
    fun getAvailableGifts(@Query("v") version: String): Single<Response<List<GiftBaseDataRaw>>>

    @GET("/gifts/received")
    fun getReceivedGifts(@Query("v") version: String): Single<Response<List<GiftRaw>>>

    @GET("/gifts/received/{giftId}")
    fun getGift(
        @Path("giftId") giftId: String,
        @Query("v") version: String
    ): Single<Response<GiftRaw>>

    /**
     * Answering is a PATCH on the received gift with a JSON body, and the reply is parsed as a raw
     * chat.
     */
    @PATCH("/gifts/received/{giftId}")
    fun answerGift(
        @Path("giftId") giftId: String,
        @Query("v") version: String,
        @Body body: GiftAnswerBody
    ): Single<Response<ChatRaw>>

}
