/*
 * Serves the current user, other users, public writable parameters, recommendations and user-set
 * filters from the REST users API, and keeps the current-user cache in step with server responses.
 * Current-user requests pick a client by verification state. Verified sessions use the secured
 * client, and everyone else uses the unsecured incognito endpoints, keyed by the config API key
 * and the stored anonymous id. Every request goes through the response handler, and every /me read
 * or patch writes the returned user into the provider cache. createAnonymousUser stores the
 * anonymous id that the unverified read and patch paths require.
 */
package com.solvovia.sdk.users.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.AnonymousIdNotFoundException
import com.solvovia.sdk.users.data.rest.UsersApi
import com.solvovia.sdk.users.data.rest.model.toFilterReaction
import com.solvovia.sdk.users.data.rest.model.toFilterReactionRaw
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.data.rest.model.toUser
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPatchBody
import com.solvovia.sdk.users.data.rest.model.request.CustomFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody
import com.solvovia.sdk.users.data.rest.model.request.RecommendationsFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.UserPatchBody
import com.solvovia.sdk.users.data.rest.model.response.CurrentUserResponse
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import com.solvovia.sdk.users.domain.model.FilterReaction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

internal const val PROPERTY_AVAILABLE_TILL = "availableTill"
private const val INCREMENT_PROPERTY_NAME = "\$incr"

/**
 * Two UsersApi instances are injected and told apart by the Network.Http secure flag. Verified
 * current-user calls and all calls about other users, recommendations and filters use
 * securedUsersApi; incognito calls use unsecuredUsersApi.
 */
internal class UsersRestRepository(
    @Network.Http(secure = false) private val unsecuredUsersApi: UsersApi,
    @Network.Http(secure = true) private val securedUsersApi: UsersApi,
    private val soulConfig: SoulConfig,
    private val gson: Gson,
    private val authStorage: AuthDataStorage,
    private val currentUserProvider: CurrentUserProvider,
    private val authStateProvider: AuthStateProvider,
    private val responseHandler: ResponseHandler
) : UsersRepository {

    /**
     * Deferred so that the cache check runs at subscription, not when this method is called. With
     * a cached value, the provider stream is returned directly. Otherwise one fetch runs first,
     * onErrorComplete drops its failures, and the provider stream follows either way. A missing
     * anonymous id for an unverified user is thrown while the fetch is built inside defer, so it
     * still reaches subscribers as an error instead of being swallowed.
     */
    override fun observeCurrentUser(): Observable<CurrentUser> {
        return Observable.defer {
            if (currentUserProvider.hasCachedValue()) {
                currentUserProvider.observeCurrentUser()
            } else {
                requestUser()
                    .ignoreElement()
                    .onErrorComplete()
                    .andThen(currentUserProvider.observeCurrentUser())
            }
        }
    }

    /**
     * Fetches the current user only for the cache write done in requestUser, and discards the
     * value. For an unverified user with no anonymous id, AnonymousIdNotFoundException is thrown
     * by this call itself, not through the Completable.
     */
    override fun refreshCurrentUser(): Completable {
        return requestUser()
            .ignoreElement()
    }

    /**
     * Reuses the current-user request, so the cache is refreshed too. The location comes from the
     * response's additional info, not from the user record.
     */
    override fun getGeoIPLocation(): Single<LocationBundle> {
        return requestUser()
            .map {
                // error() throws IllegalStateException inside map, which fails the Single when the
                // response has no additional info.
                val additionalInfo = it.additionalInfo ?: error("Additional response info not found")
                // The location is passed through as received, while a missing country code or city
                // name becomes an empty string instead of an error.
                LocationBundle(
                    location = additionalInfo.location,
                    countryCode = additionalInfo.clientCountryCode ?: "",
                    cityCode = additionalInfo.clientCityName ?: ""
                )
            }
    }

    override fun patchCurrentUser(params: UserPatchParams): Completable {
        // Checked before any request is built, so this throws from the call itself. An increment
        // needs a body to wrap in the increment block.
        if (params.isIncrement && params.parameters == null) {
            throw IllegalArgumentException("Trying to increment but parameters is null")
        }

        // Verified users patch /me through the secured client, with the endpoint chosen by the
        // shape of the params. Anyone else patches the incognito user, which needs the stored
        // anonymous id and the API key.
        val (handleStrategy, patchSingle) = if (authStateProvider.authState.verificationState == VerificationState.VERIFIED) {
            getAuthenticatedUserPatchRequestData(params)
        } else {
            getUnauthenticatedUserPatchRequestData(params, soulConfig.apiKey)
        }

        // On success, the user returned by the server replaces the cached current user before
        // completion, so cache observers see the server's version rather than the sent params.
        return responseHandler.handle(patchSingle, handleStrategy)
            .map { it.me.toCurrentUser() }
            .doOnSuccess { currentUserProvider.setCurrentUser(it) }
            .ignoreElement()
    }

    /**
     * Writes the given user to the cache only. Nothing is sent to the server, so the next fetch or
     * patch can overwrite it.
     */
    override fun patchCurrentUserInCache(user: CurrentUser): Completable {
        return Completable.fromAction {
            currentUserProvider.setCurrentUser(user)
        }
    }

    /**
     * Creates the incognito user with the API key and no anonymous id, always over the unsecured
     * client whatever the auth state.
     */
    override fun createAnonymousUser(params: UserPatchParams): Completable {
        val version = soulConfig.api.me.incognito.version
        val apiKey = soulConfig.apiKey

        // The returned user id is saved as the anonymous id in auth storage. Unlike the other /me
        // calls here, this one does not update the current-user cache.
        return responseHandler.handle(
            unsecuredUsersApi
                .createIncognitoUser(version, apiKey, convertPatchParamsToJson(params)),
            HandleStrategy.REGULAR_UNSECURED
        )
            .map { it.me.id }
            .doOnSuccess { authStorage.anonymousUserId = it }
            .ignoreElement()
    }

    override fun getUser(userId: String): Single<User> {
        val version = soulConfig.api.users.user.version

        return responseHandler.handle(securedUsersApi.getUser(userId, version))
            .map { it.user.toUser() }
    }

    /**
     * This call and all the ones below pass the request to the handler without an explicit
     * strategy.
     */
    override fun getPublicWritable(userId: String): Single<JsonObject> {
        val version = soulConfig.api.users.writableParams.version

        return responseHandler.handle(securedUsersApi.getPublicWritable(userId, version))
            .map { it.publicWritable }
    }

    override fun writeToPublicWritable(
        userId: String,
        parameterName: String,
        parameter: JsonElement,
        isIncrement: Boolean
    ): Single<JsonObject> {
        val version = soulConfig.api.users.writableParam.version
        // With isIncrement set, the value is nested under $incr, so 5 is sent as {"$incr":5}. The
        // whole publicWritable object from the response is returned.
        val updatedParameter = parameter.wrapIntoIncrementBlockIfNeeds(isIncrement)

        return responseHandler
            .handle(securedUsersApi.writeToPublicWritable(userId, parameterName, version, updatedParameter))
            .map { it.publicWritable }
    }

    /**
     * Returns the publicWritable object as the server reports it after the deletion.
     */
    override fun deleteFromPublicWritable(userId: String, parameterName: String): Single<JsonObject> {
        val version = soulConfig.api.users.writableParam.version

        return responseHandler.handle(securedUsersApi.deleteFromPublicWritable(userId, parameterName, version))
            .map { it.publicWritable }
    }

    /**
     * A null limit leaves the limit query out of the request. uniqueToken and viewingSession are
     * passed through unchanged.
     */
    override fun getRecommendationsList(uniqueToken: String, viewingSession: String, limit: Int?): Single<List<User>> {
        val version = soulConfig.api.users.recommendationsList.version

        return responseHandler
            .handle(securedUsersApi.getRecommendationsList(version, uniqueToken, viewingSession, limit))
            .map { response -> response.users.map { it.toUser() } }
    }

    /**
     * Takes no paging or token parameters, unlike the list variant.
     */
    override fun getRecommendationsRoulette(): Single<List<User>> {
        val version = soulConfig.api.users.recommendationsRoulette.version

        return responseHandler.handle(securedUsersApi.getRecommendationsRoulette(version))
            .map { response -> response.users.map { it.toUser() } }
    }

    override fun getRecommendationsFilter(): Single<RecommendationsFilter> {
        val version = soulConfig.api.users.recommendationsFilter.version

        // A response without filter or settings yields an empty Filter and an empty JsonObject, so
        // callers never receive nulls here.
        return responseHandler.handle(securedUsersApi.getRecommendationsFilter(version))
            .map {
                RecommendationsFilter(
                    filter = it.filter ?: Filter(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    override fun patchRecommendationsFilter(params: RecommendationsFilterPatchParams): Single<RecommendationsFilter> {
        val version = soulConfig.api.users.recommendationsFilter.version
        // Only the filter and settings from params are sent, and the result is built from the
        // response, not from params.
        val filterPatchBody = RecommendationsFilterPatchBody(
            filter = params.filter,
            settings = params.settings
        )

        return responseHandler
            .handle(securedUsersApi.patchRecommendationsFilter(version, filterPatchBody))
            .map {
                RecommendationsFilter(
                    filter = it.filter ?: Filter(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    /**
     * Date bounds are converted to numbers by dateToDouble before sending. When params is null,
     * offset, limit, since, before and online are all null and left out, so only the filter name
     * and version go out.
     */
    override fun filterUsers(filterName: String, params: FilterOffsetParams?): Single<FilterResult> {
        val version = soulConfig.api.users.filteredUsers.version
        val since = params?.since?.let { dateToDouble(it) }
        val before = params?.before?.let { dateToDouble(it) }

        return responseHandler
            .handle(securedUsersApi.filterUsers(filterName, version, params?.offset, params?.limit, since, before, params?.online))
            .map { response ->
                FilterResult(
                    users = response.users.map { it.toUser() },
                    meta = response.meta
                )
            }
    }

    override fun getFilter(filterName: String): Single<UsersSetFilter> {
        val version = soulConfig.api.users.filter.version

        // A missing filter or settings, or a null result from toFilterReaction, is replaced by an
        // empty default.
        return responseHandler
            .handle(securedUsersApi.getFilter(filterName, version))
            .map {
                UsersSetFilter(
                    filter = it.filter ?: Filter(),
                    reactions = it.reactions.toFilterReaction() ?: FilterReaction(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    /**
     * Calls the same set path as filterUsers, with count_only=true. A response without meta gives
     * a total of 0.
     */
    override fun getFilterCount(filterName: String): Single<FilterUsersCountResult> {
        val version = soulConfig.api.users.filter.version
        return responseHandler
            .handle(securedUsersApi.getFilterUsersCount(filterName, version, true))
            .map {
                FilterUsersCountResult(
                    total = it.meta?.total ?: 0
                )
            }
    }

    /**
     * The body takes params.user as its user field and converts the reactions to their raw form
     * before sending. The response is mapped with the same empty defaults as getFilter.
     */
    override fun patchFilter(filterName: String, params: UsersSetFilterPatchParams): Single<UsersSetFilter> {
        val version = soulConfig.api.users.filter.version

        val patch = CustomFilterPatchBody(
            user = params.user,
            reactions = params.reactions.toFilterReactionRaw(),
            settings = params.settings
        )

        return responseHandler
            .handle(securedUsersApi.patchFilter(filterName, version, patch))
            .map {
                UsersSetFilter(
                    filter = it.filter ?: Filter(),
                    reactions = it.reactions.toFilterReaction() ?: FilterReaction(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    /**
     * The single path for fetching the current user. It reads the auth state once, picks the
     * client, endpoint and handle strategy from it, and caches the mapped user on success. Because
     * getUserRequestData runs at call time, a missing anonymous id is thrown from this method
     * rather than emitted by the Single.
     */
    private fun requestUser(): Single<CurrentUserResponse> {
        val authState = authStateProvider.authState
        val apiKey = soulConfig.apiKey

        val (handleStrategy, userSingle) = getUserRequestData(authState, apiKey)

        return responseHandler.handle(userSingle, handleStrategy)
            .doOnSuccess { currentUserProvider.setCurrentUser(it.me.toCurrentUser()) }
    }

    private fun getUserRequestData(
        authState: AuthState,
        apiKey: String
    ): Pair<HandleStrategy, Single<Response<CurrentUserResponse>>> {
        // Only the verification state decides the path, and the anonymous id is read only for
        // unverified users.
        return if (authState.verificationState == VerificationState.VERIFIED) {
            val version = soulConfig.api.me.me.version
            HandleStrategy.REGULAR_SECURED to securedUsersApi.getCurrentUser(version)
        } else {
            val anonymousUserId = authStorage.anonymousUserId
            // Both null and empty ids are rejected.
            if (anonymousUserId.isNullOrEmpty()) {
                throw AnonymousIdNotFoundException()
            }
            val version = soulConfig.api.me.incognito.version

            HandleStrategy.REGULAR_UNSECURED to
                unsecuredUsersApi.getCurrentIncognitoUser(version, apiKey, anonymousUserId)
        }
    }

    /**
     * Uses a dedicated endpoint when the params match one narrow shape, and falls back to a
     * generic JSON patch of /me otherwise. The three shape checks need filterable sizes of 0, 2
     * and 1, so at most one can match and their order does not change the result.
     */
    private fun getAuthenticatedUserPatchRequestData(
        params: UserPatchParams
    ): Pair<HandleStrategy, Single<Response<CurrentUserResponse>>> {
        val version = soulConfig.api.me.me.version

        val patchSingle = when {
            params.isAnnouncementPatch() -> {
                // Sends only the announcement text. For example, publicVisible
                // {"announcement":"hi"} becomes an AnnouncementPatchBody carrying "hi".
                val announcement = params.parameters?.publicVisible?.get(PARAM_ANNOUNCEMENT)?.asString ?: ""
                securedUsersApi.patchAnnouncement(version, AnnouncementPatchBody(announcement))
            }
            params.isPostRequestPatch() -> {
                // The non-null assertions hold because isPostRequestPatch required filterable to
                // contain both keys. availableTill is read as a long, and location becomes null if
                // it is not a JSON object.
                val postRequestBody = with(params.parameters!!.filterable!!) {
                    val availableTill = get(PARAM_AVAILABLE_TILL).asLong
                    val locationObject = get(PARAM_LOCATION)
                    val location = parseLocation(locationObject)

                    PostRequestPatchBody(availableTill, location)
                }

                securedUsersApi.postRequest(version, postRequestBody)
            }
            params.isLocationPatchParams() -> {
                val locationObject = params.parameters?.filterable?.get(PARAM_LOCATION)
                // A location value that is not a JSON object, such as JSON null, is sent as a null
                // location.
                val location = parseLocation(locationObject)
                val body = LocationPatchBody(location)

                securedUsersApi.patchLocation(version, body)
            }
            else -> {
                // Only this branch applies isIncrement, through convertPatchParamsToJson. The
                // dedicated bodies above ignore it.
                securedUsersApi.patchCurrentUser(version, convertPatchParamsToJson(params))
            }
        }

        return HandleStrategy.REGULAR_SECURED to patchSingle
    }

    /**
     * Reads lat and lng as doubles from a JSON object, so {"lat":52.5,"lng":13.4} gives
     * Location(52.5, 13.4). The object must contain both members. Any input that is not an object,
     * including null, yields null.
     */
    private fun parseLocation(locationObject: JsonElement?): Location? {
        return if (locationObject is JsonObject) {
            val lat = locationObject.get("lat").asDouble
            val lng = locationObject.get("lng").asDouble
            Location(lat, lng)
        } else {
            null
        }
    }

    // Only the announcement is patched; missing sections count as empty
    private fun UserPatchParams.isAnnouncementPatch(): Boolean {
        // Matches only when publicVisible holds exactly the announcement key and the other three
        // sections are empty. For example, publicVisible {"announcement":"hi","name":"x"} has size
        // 2 and goes to the generic patch.
        return parameters?.publicVisible?.has(PARAM_ANNOUNCEMENT) == true &&
                (parameters?.private?.size() ?: 0) == 0 &&
                (parameters?.filterable?.size() ?: 0) == 0 &&
                parameters?.publicVisible?.size() == 1 &&
                (parameters?.publicWritable?.size() ?: 0) == 0
    }

    /**
     * Matches only when filterable holds exactly availableTill and location and every other
     * section is empty or absent. A third filterable key sends the patch down the generic path.
     */
    private fun UserPatchParams.isPostRequestPatch(): Boolean {
        val availablePatchData = with(parameters?.filterable) {
            this?.has(PARAM_AVAILABLE_TILL) == true && this.has(PARAM_LOCATION)
        }

        return availablePatchData &&
                (parameters?.private?.size() ?: 0) == 0 &&
                parameters?.filterable?.size() == 2 &&
                (parameters?.publicVisible?.size() ?: 0) == 0 &&
                (parameters?.publicWritable?.size() ?: 0) == 0
    }

    /**
     * Matches when filterable holds location alone and the other sections are empty or absent.
     * Adding availableTill makes it a post request instead.
     */
    private fun UserPatchParams.isLocationPatchParams(): Boolean {
        val availablePatchData = with(parameters?.filterable) {
            this?.has(PARAM_LOCATION) == true
        }

        return availablePatchData &&
                (parameters?.private?.size() ?: 0) == 0 &&
                parameters?.filterable?.size() == 1 &&
                (parameters?.publicVisible?.size() ?: 0) == 0 &&
                (parameters?.publicWritable?.size() ?: 0) == 0
    }

    /**
     * Unverified users always patch through the incognito endpoint with the full JSON body,
     * whatever the shape of the params. The stored anonymous id must be non-empty, or
     * AnonymousIdNotFoundException is thrown before any request exists.
     */
    private fun getUnauthenticatedUserPatchRequestData(
        params: UserPatchParams,
        apiKey: String
    ): Pair<HandleStrategy, Single<Response<CurrentUserResponse>>> {
        val anonymousUserId = authStorage.anonymousUserId
        if (anonymousUserId.isNullOrEmpty()) {
            throw AnonymousIdNotFoundException()
        }
        val version = soulConfig.api.me.incognito.version

        return HandleStrategy.REGULAR_UNSECURED to unsecuredUsersApi.patchCurrentIncognitoUser(
            version,
            apiKey,
            anonymousUserId,
            convertPatchParamsToJson(params)
        )
    }

    /**
     * Serialises the parameters through UserPatchBody with Gson, then applies the increment wrap,
     * so with isIncrement a tree T becomes {"$incr": T}.
     */
    private fun convertPatchParamsToJson(params: UserPatchParams): JsonElement {
        return gson.toJsonTree(UserPatchBody(params.parameters))
            .wrapIntoIncrementBlockIfNeeds(params.isIncrement)
    }

    /**
     * Returns the receiver unchanged when isIncrement is false. Otherwise it nests the receiver
     * under the single key $incr in a new object.
     */
    private fun JsonElement.wrapIntoIncrementBlockIfNeeds(isIncrement: Boolean): JsonElement {
        return if (isIncrement) {
            JsonObject().apply {
                add("\$incr", this@wrapIntoIncrementBlockIfNeeds)
            }
        } else {
            this
        }
    }

    /**
     * Keys looked up in the publicVisible and filterable sections to recognise the dedicated patch
     * shapes.
     */
    private companion object {
        private const val PARAM_ANNOUNCEMENT = "announcement"
        private const val PARAM_AVAILABLE_TILL = "availableTill"
        private const val PARAM_LOCATION = "location"
    }
}
