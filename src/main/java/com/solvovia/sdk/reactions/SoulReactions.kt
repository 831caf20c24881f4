package com.solvovia.sdk.reactions

import com.solvovia.sdk.reactions.domain.ReactionsRepository
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import com.solvovia.sdk.users.domain.model.User
import io.reactivex.Completable
import io.reactivex.Single

/**
 * API for managing reactions and reports. Use this module to send and delete reactions and to report users.
 */
class SoulReactions(
    private val repository: ReactionsRepository
) {

    /**
     * Sends new reaction.
     *
     * @param userId user profile id where you send reaction
     * @param type [ReactionType] which you send
     * @param value [Reaction], which is a value for sending (with the corresponding title)
     * @param lifetime indicates an amount of seconds for how long the reaction will last
     * @param additionalParams additional parameters which will be added in payload to backend
     */
    fun sendReaction(
        userId: String,
        type: ReactionType,
        value: Reaction,
        lifetime: Long,
        additionalParams: Map<String, Any>? = null
    ): Single<User> {
        // Defer calls the repository only on subscription, and again on each resubscription, so a
        // retry sends the reaction anew.
        return Single.defer {
            repository.sendReaction(
                userId,
                type,
                value,
                lifetime,
                additionalParams
            )
        }
    }

    /**
     * Deletes an existing reaction
     *
     * @param userId user profile id where you send reaction
     * @param type [ReactionType] which you send
     */
    fun deleteReaction(
        userId: String,
        type: ReactionType
    ): Completable {
        // Deferred so the request is built per subscription and a retry issues it again.
        return Completable.defer {
            repository.deleteReaction(userId, type)
        }
    }

    /**
     * Sends new report
     *
     * @param userId user profile id
     * @param reason [String] which is a value for the reason (with the corresponding title)
     * @param comment a message from the user where he can explain his situation
     * @param screen the part of the site where this occurred
     */
    fun sendReport(
        userId: String,
        reason: String,
        comment: String? = null,
        screen: String? = null
    ): Completable {
        // Deferring moves body construction to subscription time, so an exception there arrives
        // through onError rather than from this call.
        return Completable.defer {
            repository.sendReport(userId, reason, comment, screen)
        }
    }

    /**
     * Deletes an existing report
     *
     * @param userId user profile id
     */
    fun deleteReport(userId: String): Completable {
        // Deferred like the other calls, so each subscription issues a fresh delete.
        return Completable.defer {
            repository.deleteReport(userId)
        }
    }
}
