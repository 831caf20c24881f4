/*
 * Rx contract for listing available and received gifts, loading one gift by id, and answering a
 * gift.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.domain.model.gift.Gift

import io.reactivex.Single

internal interface GiftsRepository {

    fun getAvailableGifts(): Single<List<Gift.GiftBaseData>>

    fun getReceivedGifts(): Single<List<Gift>>

    fun getGift(id: String): Single<Gift>

    /**
     * The answer may or may not yield a chat, hence the `Optional` wrapper.
     */
    fun answerGift(id: String, answer: String): Single<Optional<Chat>>
}
