/*
 * Wraps gift repository calls in RxJava Singles built with Single.defer. No repository method runs
 * until something subscribes, and each new subscription calls it again.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.model.gift.Gift
import io.reactivex.Single

class SoulGift internal constructor(private val repository: GiftsRepository) {

    fun getAvailableGifts(): Single<List<Gift.GiftBaseData>> {
        return Single.defer { repository.getAvailableGifts() }
    }

    fun getReceivedGifts(): Single<List<Gift>> {
        return Single.defer { repository.getReceivedGifts() }
    }

    fun getGift(id: String): Single<Gift> {
        return Single.defer { repository.getGift(id) }
    }

    /**
     * The chat comes back wrapped in Optional rather than as a nullable type, because an RxJava
     * Single cannot emit null.
     */
    fun answerGift(id: String, answer: String): Single<Optional<Chat>> {
        return Single.defer { repository.answerGift(id, answer) }
    }
}
