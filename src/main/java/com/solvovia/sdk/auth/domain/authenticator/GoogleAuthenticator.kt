/*
 * Signs a user in with a Google token in a single step and supports extending with an email code,
 * but turns down requesting and verifying a code. Like the other authenticators, it passes its
 * dependencies to BaseAuthenticator and overrides only the request for each step, each returned as
 * a Single. The one-step path casts its params to GoogleAuthParams, fills a GoogleSignInBody and
 * sends it through the API that getApiForMerge picks for the merge flag. Extending calls the
 * unsecured API directly.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.GoogleSignInBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

internal class GoogleAuthenticator(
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
    override val credentialsType: CredentialsType = CredentialsType.GOOGLE

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> =
        Single.defer {
            params as GoogleAuthParams
            val body = GoogleSignInBody(
                token = params.password,
                apiKey = soulConfig.apiKey,
                merge = params.isMerge,
                mergePreference = params.mergePreference.mapMergePreferences(),
                attestation = params.attestation,
                deviceId = params.deviceId
            )
            // The endpoint version comes from the config's login entry, the same one the Facebook
            // and password logins use.
            getApiForMerge(params.isMerge).googleSignIn(soulConfig.api.auth.login.version, body)
        }

    /**
     * Both unsupported steps return an error Single instead of throwing, so the failure only shows
     * once the caller subscribes.
     */
    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> =
        Single.error(UnsupportedOperationException("Requesting not supported"))

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> =
        Single.error(UnsupportedOperationException("Verifying not supported"))

    /**
     * Extending ignores any merge choice and always uses the unsecured API. The code is sent as
     * the email code, together with the session token from the earlier step.
     */
    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> =
        Single.defer {
            unsecuredApi.extendEmailVerificationCode(
                version = soulConfig.api.auth.login.version,
                body = ExtendEmailCodeBody(
                    email = login,
                    apiKey = soulConfig.apiKey,
                    code = code,
                    lastSessionToken = sessionToken
                )
            )
        }
}
