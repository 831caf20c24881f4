/*
 * Public facade that turns user-level actions into patches of the current user's parameters
 * through `UsersRepository`. Each setter builds a Gson `JsonObject` and funnels it into
 * `patchCurrentUser`. That method defers the repository call until subscription and falls back to
 * creating an anonymous user when the anonymous id is missing.
 */
package com.solvovia.sdk.users.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.AnonymousIdNotFoundException
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.toSoulGender
import com.solvovia.sdk.users.domain.model.toSoulSexuality

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

class UserPatcher internal constructor(
        private val usersRepository: UsersRepository
) {

    fun patchCurrentUserInCache(user: CurrentUser): Completable {
        // Deferred so the repository is called on each subscription, not when this method is
        // invoked.
        return Completable.defer { usersRepository.patchCurrentUserInCache(user) }
    }

    /**
     * `isIncrement` is carried unchanged inside `UserPatchParams` for the repository to interpret.
     */
    fun patchUserParams(params: CurrentUserParameters, isIncrement: Boolean = false): Completable =
        patchCurrentUser(UserPatchParams(params, isIncrement))

    fun setLocation(location: Location?): Completable {
        // When `location` is null, Gson's `add` stores `JsonNull`, so the patch still contains a
        // `location` key, with a null value.
        val locationObj = location?.let {
            JsonObject().apply {
                addProperty("lat", it.lat)
                addProperty("lng", it.lng)
            }
        }
        val paramObject = JsonObject().apply {
            add("location", locationObj)
        }
        return patchUserParams(CurrentUserParameters(paramObject))
    }

    fun setAvailable(
            lifeTime: Long,
            location: Location? = null
    ): Completable {
        // Seconds since epoch plus `lifeTime` in seconds: server millis 1700000000000 become
        // 1700000000, and with `lifeTime` 3600 that gives 1700003600.
        val availableTill: Long = TimeUnit.MILLISECONDS.toSeconds(SoulDateProvider.serverMillis()) + lifeTime
        val locationObj = location?.let {
            JsonObject().apply {
                addProperty("lat", it.lat)
                addProperty("lng", it.lng)
            }
        }
        val paramObject = JsonObject().apply {
            addProperty("availableTill", availableTill)
            add("location", locationObj)
        }
        return patchUserParams(CurrentUserParameters(paramObject))
    }

    fun setUnavailable(): Completable {
        val paramObject = JsonObject().apply {
            addProperty("availableTill", -1)
        }
        return patchUserParams(CurrentUserParameters(paramObject))
    }

    fun setGenderCombo(gender: Gender2, sexuality: Sexuality2): Completable {
        val filterable = JsonObject().apply {
            addProperty("gender", gender.toSoulGender())
            addProperty("sexuality", sexuality.toSoulSexuality())
        }
        return patchUserParams(CurrentUserParameters(filterable))
    }

    private fun patchCurrentUser(params: UserPatchParams): Completable {
        // Only `AnonymousIdNotFoundException` triggers the fallback, which retries the same params
        // via `createAnonymousUser`; any other error is re-emitted.
        return Completable.defer {
            usersRepository.patchCurrentUser(params)
        }.onErrorResumeNext { error ->
            when (error) {
                is AnonymousIdNotFoundException -> usersRepository.createAnonymousUser(params)
                else -> Completable.error(error)
            }
        }
    }
}
