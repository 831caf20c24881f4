/*
 * Declares the Retrofit endpoints for chat history, single and batch message lookup, message
 * deletion and a call-answer trigger, each addressed under an apiKey path segment. Every method
 * returns an RxJava Single of a Retrofit Response. HTTP error codes therefore arrive as a Response
 * to inspect, while network failures still error the Single. Paths begin with a slash, so they
 * resolve from the host root of the base URL.
 */
package com.solvovia.sdk.communication.messages.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessageBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteSeveralMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MessagesApi {

    /**
     * Null paging arguments are left out of the query string, so a caller passes only the limit,
     * offset and before/after cursors it needs. Number values are sent as their text form.
     */
    @GET("/{apiKey}/v1/chat/{channelName}/history")
    fun getHistory(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("before") before: Number?,
        @Query("before_id") beforeId: String?,
        @Query("before_message_id") beforeMessageId: String?,
        @Query("after") after: Number?,
        @Query("after_id") afterId: String?,
        @Query("after_message_id") afterMessageId: String?,
    ): Single<Response<List<MessageHistoryResponseItem>>>

    @GET("/{apiKey}/v1/chat/{channelName}/messages/{messageId}")
    fun getMessage(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Path("messageId") messageId: String,
    ): Single<Response<MessageHistoryResponseItem>>

    /**
     * ids is one query value, so a caller with several ids must join them into a single string
     * before calling.
     */
    @GET("/{apiKey}/v1/chat/{channelName}/messages")
    fun getMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Query("ids") ids: String,
    ): Single<Response<Map<String, MessageHistoryResponseItem>>>

    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages/{messageId}", hasBody = true)
    fun deleteMessage(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Path("messageId") messageId: String,
        @Body body: DeleteMessageBody,
    ): Single<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages", hasBody = true)
    fun deleteMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Body body: DeleteMessagesBody,
    ): Single<Response<ResponseBody>>

    /**
     * Uses the same endpoint as the overload above. The body type decides whether the delete
     * targets a list of ids or everything before a date.
     */
    @HTTP(method = "DELETE", path = "/{apiKey}/v1/chat/{channelName}/messages", hasBody = true)
    fun deleteMessages(
        @Path("apiKey") apiKey: String,
        @Path("channelName") channelName: String,
        @Body body: DeleteSeveralMessagesBody,
    ): Single<Response<ResponseBody>>

    @GET("/{apiKey}/v1/chat-calls-answer")
    fun triggerCalls(
        @Path("apiKey") apiKey: String,
    ): Single<Response<BaseResponse>>
}
