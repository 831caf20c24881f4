/*
 * Fetches chat messages over the REST messages API and turns raw response items into domain
 * Message objects. Each public call sends the configured chat API key and channel name, passes the
 * result through ResponseHandler, then maps the items using the current user's id from
 * AuthDataStorage.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Single

internal class HistoryRetriever(
    private val soulConfig: SoulConfig,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler,
    private val authStorage: AuthDataStorage
) {

    /**
     * Only count, toDate, beforeId, fromDate and afterId come from params. Dates are converted
     * with dateToDouble and stay null when unset, and the other arguments are always null.
     */
    fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> =
        responseHandler.handle(
            messagesApi.getHistory(
                soulConfig.chatApiKey,
                channelName,
                params.count,
                null,
                params.toDate?.dateToDouble(),
                null,
                params.beforeId,
                params.fromDate?.dateToDouble(),
                null,
                params.afterId
            )
        ).map(::mapResponseToMessages)

    /**
     * The single item is wrapped in a list so it can reuse the shared mapping, and first() takes
     * its only element.
     */
    fun getMessage(channelName: String, messageId: String): Single<Message> =
        responseHandler.handle(messagesApi.getMessage(soulConfig.chatApiKey, channelName, messageId))
            .map { mapResponseToMessages(listOf(it)).first() }

    /**
     * The ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b". The returned map
     * keeps its keys, and only its values are converted.
     */
    fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>> =
        responseHandler.handle(
            messagesApi.getMessages(soulConfig.chatApiKey, channelName, messageIds.joinToString(","))
        ).map { response ->
            response.mapValues { mapResponseToMessages(listOf(it.value)).first() }
        }

    private fun mapResponseToMessages(responseItems: List<MessageHistoryResponseItem>): List<Message> {
        // The user id is read on every mapping, so a missing id makes the Single fail with
        // CredentialsNotFoundException.
        val currentUserId = authStorage.userId ?: throw CredentialsNotFoundException()
        return responseItems.map { it.toMessage(currentUserId) }
    }
}
