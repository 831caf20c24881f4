/*
 * Domain contract for reaction and report operations on a user, exposed as RxJava types.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import com.solvovia.sdk.users.domain.model.User

import io.reactivex.Completable
import io.reactivex.Single

interface ReactionsRepository {
    /**
     * Emits the User that results from the reaction. additionalParams defaults to null, so callers
     * may omit it.
     */
    fun sendReaction(
        userId: String,
        type: ReactionType,
        reaction: Reaction,
        lifeTime: Long,
        additionalParams: Map<String, Any>? = null
    ): Single<User>

    fun deleteReaction(userId: String, type: ReactionType): Completable

    fun sendReport(userId: String, reason: String, comment: String?, screen: String?): Completable

    fun deleteReport(userId: String): Completable
}
