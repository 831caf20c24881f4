/*
 * Implements the reactions repository over REST by passing each ReactionsApi call, tagged with the
 * endpoint version from SoulConfig, through the ResponseHandler. sendReaction returns the handled
 * response mapped to a User, while the other three calls drop the result with ignoreElement and
 * report only success or error. Before building its body, sendReaction checks the reaction against
 * its type and turns the lifetime into an expiry date based on server time.
 */
package com.solvovia.sdk.reactions.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import com.solvovia.sdk.reactions.data.rest.model.request.ReportBody
import com.solvovia.sdk.reactions.domain.ReactionsRepository
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import com.solvovia.sdk.users.data.rest.model.toUser
import com.solvovia.sdk.users.domain.model.User
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit

internal class ReactionsRestRepository(
    internal val soulConfig: SoulConfig,
    internal val reactionsApi: ReactionsApi,
    internal val responseHandler: ResponseHandler
) : ReactionsRepository {

    override fun sendReaction(
        userId: String,
        type: ReactionType,
        reaction: Reaction,
        lifeTime: Long,
        additionalParams: Map<String, Any>?
    ): Single<User> {
        return Single.defer {
            // Because this check runs inside defer, a reaction that does not belong to the type
            // reaches subscribers as an error on the returned Single rather than being thrown by
            // this method.
            if (!type.reactions.contains(reaction)) {
                throw IllegalArgumentException("ReactionType $type not contains Reaction $reaction")
            }
            // The expiry is built on each subscription, so resubscribing later gives a later date.
            val expiresTime = getExpiresTime(lifeTime)
            val body = ReactionBody(reaction.value, expiresTime, additionalParams)
            responseHandler.handle(
                reactionsApi.sendReaction(
                    userId,
                    type.value,
                    soulConfig.api.users.reactions.version,
                    body
                )
            ).map { it.user.toUser() }
        }
    }

    /**
     * Unlike sendReaction, reactionsApi.deleteReaction is called as soon as this method runs, not
     * when the Completable is subscribed to; SoulReactions adds that deferral with
     * Completable.defer.
     */
    override fun deleteReaction(userId: String, type: ReactionType): Completable =
        responseHandler.handle(
            reactionsApi.deleteReaction(userId, type.value, soulConfig.api.users.reactions.version)
        ).ignoreElement()

    override fun sendReport(
        userId: String,
        reason: String,
        comment: String?,
        screen: String?
    ): Completable {
        val body = ReportBody(reason, comment, screen)
        return responseHandler.handle(
            reactionsApi.sendReport(userId, soulConfig.api.users.reports.version, body)
        ).ignoreElement()
    }

    override fun deleteReport(userId: String): Completable {
        return responseHandler.handle(
            reactionsApi.deleteReport(
                userId,
                soulConfig.api.users.reports.version
            )
        ).ignoreElement()
    }

    /**
     * Adds the lifetime in seconds to the server clock. For example, a server time of 1_000_000 ms
     * and a lifeTime of 60 give Date(1_060_000).
     */
    internal fun getExpiresTime(lifeTime: Long): Date {
        return Date(SoulDateProvider.serverMillis() + TimeUnit.SECONDS.toMillis(lifeTime))
    }
}
