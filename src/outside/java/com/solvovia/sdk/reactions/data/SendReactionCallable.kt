/*
 * Validates a reaction against its type, then returns a Single that sends it to the user's
 * reactions endpoint with an expiry derived from the lifetime. The response goes through the
 * repository's handler and a result mapper, and success and error hooks receive this callable.
 */
package com.solvovia.sdk.reactions.data

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

import io.reactivex.Single

import java.util.Date
import java.util.concurrent.Callable

internal class SendReactionCallable constructor(
    private val repository: ReactionsRestRepository,
    private val type: ReactionType,
    private val reaction: Reaction,
    private val lifeTime: Long,
    private val userId: String
) : Callable<Single<*>> {

    @Throws(Exception::class)
    override fun call(): Single<*> {

        // A reaction outside the type's list makes call throw before any request is built, instead
        // of returning an erroring Single.
        if (!type.reactions.contains(reaction))
            throw IllegalArgumentException("ReactionType $type not contains Reaction $reaction")

        val expiresTime: Date = repository.getExpiresTime(lifeTime)
        // The body holds the reaction's value and the computed expiry, with its third field left
        // null.
        val request = ReactionBody(reaction.value, expiresTime, null)
        val version = repository.soulConfig.api.users.reactions.version

        val handler: ResponseHandler = repository.responseHandler
        // The handler wraps the raw API Single before the result is mapped, so the hooks see the
        // handled stream.
        return handler.handle(
            repository.reactionsApi.sendReaction(userId, type.value, version, request)
        ).map(SendReactionResultMapper())
            .doOnSuccess(SendReactionOnSuccess(this))
            .doOnError(SendReactionOnError(this))
    }
}
