/*
 * Implements the application repository over REST: constants, feature flags, city search and
 * popular cities are fetched through an unsecured or a secured AppApi client, and each response is
 * unwrapped by the shared ResponseHandler and mapped to domain values. For features, the current
 * verification state picks the client and handle strategy. Unverified callers need a stored
 * anonymous user id, and when it is missing an AnonymousIdNotFoundException is raised instead of
 * making a request.
 */
package com.solvovia.sdk.app.data

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.app.data.rest.model.FeaturesResponse
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.common.domain.model.toCity
import com.solvovia.sdk.common.error.AnonymousIdNotFoundException
import io.reactivex.Single
import retrofit2.Response
import java.util.Locale

internal class ApplicationRestRepository(
    @param:Network.Http(secure = false) private val unsecuredAppApi: AppApi,
    @param:Network.Http(secure = true) private val securedAppApi: AppApi,
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val authStateProvider: AuthStateProvider,
    private val responseHandler: ResponseHandler,
) : ApplicationRepository {
    /**
     * Uses the unsecured client with the configured constants version and API key, then keeps only
     * the constants object from the response body.
     */
    override fun getConstants(namespace: String): Single<JsonObject> {
        return responseHandler.handle(
            unsecuredAppApi.getConstants(
                namespace,
                soulConfig.api.app.constants.version,
                soulConfig.apiKey
            ),
            HandleStrategy.REGULAR_UNSECURED
        )
            .map { it.constants }
    }

    override fun getFeatures(): Single<JsonObject> {
        // The defer makes auth state and the anonymous id be read at subscription time, and turns
        // the exception thrown by getRequestData into an error signal on the returned Single
        // instead of a throw from this call.
        return Single.defer {
            val (handleStrategy, result) = getRequestData(
                authState = authStateProvider.authState,
                apiKey = soulConfig.apiKey
            )

            responseHandler.handle(result, handleStrategy).map { it.features }
        }
    }

    override fun getCities(
        page: Int,
        query: String,
        pageSize: Int?
    ): Single<PaginationResult<City>> {
        // Sends the device's default language with the query. The requested page is echoed back
        // into PaginationResult, because only isLastPage and the items come from the response.
        return responseHandler.handle(
            unsecuredAppApi.getCities(soulConfig.apiKey, query, Locale.getDefault().language, page, pageSize)
        )
            .map { result -> PaginationResult(page, result.isLastPage, result.result.map { it.toCity() }) }
    }

    override fun getPopularCities(): Single<List<City>> {
        // Popular cities go through the secured client and take no API key here, only the default
        // language.
        return responseHandler.handle(securedAppApi.getPopularCities(Locale.getDefault().language))
            .map { result -> result.result.map { it.toCity() } }
    }

    private fun getRequestData(
        authState: AuthState,
        apiKey: String
    ): Pair<HandleStrategy, Single<Response<FeaturesResponse>>> {
        val featuresData = soulConfig.api.app.features

        // Every state other than VERIFIED takes the anonymous branch.
        return when (authState.verificationState) {
            VerificationState.VERIFIED ->
                HandleStrategy.REGULAR_SECURED to
                        securedAppApi.getFeatures(
                            version = featuresData.version,
                            apiKey = apiKey
                        )
            else -> {
                val anonymousUserId = authStorage.anonymousUserId
                // A null id and an empty string are both treated as missing.
                if (anonymousUserId.isNullOrEmpty()) {
                    throw AnonymousIdNotFoundException()
                }

                HandleStrategy.REGULAR_UNSECURED to
                        unsecuredAppApi.getFeaturesAnonymous(
                            version = featuresData.version,
                            apiKey = apiKey,
                            anonymousId = anonymousUserId
                        )
            }
        }
    }
}
