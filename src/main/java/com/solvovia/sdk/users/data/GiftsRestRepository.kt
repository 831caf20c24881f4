/*
 * Fetches gift data from the REST gift endpoints and turns the raw responses into domain models.
 * Each method reads the gift API version from the config, builds the Retrofit call with it, passes
 * the call through the shared response handler, and maps the raw payload with the model
 * converters. No state is kept between calls.
 */
package com.solvovia.sdk.users.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.model.GiftBaseDataRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.request.GiftAnswerBody
import com.solvovia.sdk.users.data.rest.model.toGift
import com.solvovia.sdk.users.data.rest.model.toGiftBaseData
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.model.gift.Gift

import io.reactivex.Single

internal class GiftsRestRepository(
    private val giftsApi: GiftsApi,
    private val soulConfig: SoulConfig,
    private val responseHandler: ResponseHandler
) : GiftsRepository {

    /**
     * The available-gifts endpoint returns base gift data only, so each element becomes a
     * Gift.GiftBaseData rather than a full Gift. An empty list maps to an empty list.
     */
    override fun getAvailableGifts(): Single<List<Gift.GiftBaseData>> {
        val version = soulConfig.api.users.gift.version
        val request = giftsApi.getAvailableGifts(version)
        return responseHandler.handle(request)
            .map { it.map(GiftBaseDataRaw::toGiftBaseData) }
    }

    override fun getReceivedGifts(): Single<List<Gift>> {
        val version = soulConfig.api.users.gift.version
        val request = giftsApi.getReceivedGifts(version)
        return responseHandler.handle(request)
            .map { it.map(GiftRaw::toGift) }
    }

    override fun getGift(id: String): Single<Gift> {
        val version = soulConfig.api.users.gift.version
        val request = giftsApi.getGift(id, version)
        return responseHandler.handle(request)
            .map(GiftRaw::toGift)
    }

    /**
     * The response is a raw chat. It is converted to a Chat only when its channelName is non-null;
     * otherwise the Single succeeds with an empty Optional rather than failing.
     */
    override fun answerGift(id: String, answer: String): Single<Optional<Chat>> {
        val version = soulConfig.api.users.gift.version
        val requestBody = GiftAnswerBody(answer)
        val request = giftsApi.answerGift(id, version, requestBody)
        return responseHandler.handle(request)
            .map { if (it.channelName != null) Optional.of(it.toChat()) else Optional.empty() }
    }

}
