/*
 * Implements CallsRepository over REST: credentials are fetched from CallsApi with the configured
 * version, and calls are triggered through MessagesApi with the chat API key. Both replies pass
 * through ResponseHandler before reaching the caller.
 */
package com.solvovia.sdk.communication.calls.data.rest

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.calls.domain.model.CallCredentials
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import io.reactivex.Completable
import io.reactivex.Single

internal class CallsRestRepository(
    private val soulConfig: SoulConfig,
    private val callsApi: CallsApi,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler
) : CallsRepository {

    override fun getCredentials(): Single<CallCredentials> {
        return responseHandler.handle(
            callsApi.getCredentials(soulConfig.api.calls.credentials.version)
        )
    }

    override fun triggerCalls(): Completable {
        // ignoreElement drops the handled response body, so the caller sees only completion or the
        // error raised by ResponseHandler.
        return responseHandler.handle(
            messagesApi.triggerCalls(soulConfig.chatApiKey)
        ).ignoreElement()
    }

}
