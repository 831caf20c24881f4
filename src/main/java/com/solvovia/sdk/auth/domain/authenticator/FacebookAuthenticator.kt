/*
 * Signs a user in with a Facebook token in a single step, and turns down the other three
 * authenticator steps. The class passes the config, both APIs, the storage and the providers on to
 * BaseAuthenticator, and overrides only the request for each step, each returned as a Single. The
 * one-step path casts its params to FacebookAuthParams and builds a FacebookLoginBody from them
 * and from the config. It then sends the body through whichever API getApiForMerge returns for the
 * merge flag.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.FacebookLoginBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.FacebookAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

internal class FacebookAuthenticator(
    private val soulConfig: SoulConfig,
    @Network.Http(secure = false)
    private val unsecuredApi: AuthApi,
    @Network.Http(secure = true)
    securedApi: AuthApi,
    authStorage: AuthDataStorage,
    responseHandler: ResponseHandler,
    authStateProvider: AuthStateProvider,
    currentUserProvider: CurrentUserProvider
) : BaseAuthenticator(
    soulConfig,
    unsecuredApi,
    securedApi,
    authStorage,
    responseHandler,
    authStateProvider,
    currentUserProvider
) {
    override val credentialsType: CredentialsType = CredentialsType.FACEBOOK

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> =
        Single.defer {
            // The cast smart-casts params for the rest of the block, so the Facebook-specific
            // fields below can be read.
            params as FacebookAuthParams
            val body = FacebookLoginBody(
                token = params.password,
                apiKey = soulConfig.apiKey,
                merge = params.isMerge,
                mergePreference = params.mergePreference.mapMergePreferences(),
                attestation = params.attestation,
                deviceId = params.deviceId
            )
            getApiForMerge(params.isMerge).facebookLogin(soulConfig.api.auth.login.version, body)
        }

    /**
     * Each unsupported step returns an error Single instead of throwing, so the failure only shows
     * once the caller subscribes.
     */
    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> =
        Single.error(UnsupportedOperationException("Requesting not supported"))

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> =
        Single.error(UnsupportedOperationException("Verifying not supported"))

    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> =
        Single.error(UnsupportedOperationException("Extending not supported"))
}
