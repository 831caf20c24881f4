/*
 * Authenticates with a login and password in one step, either registering a new account or logging
 * into an existing one, and reuses the login call to extend a session with a code. It passes its
 * dependencies to BaseAuthenticator and overrides only the request for each step, each returned as
 * a Single. Requesting and verifying a code are turned down with an error Single. The one-step
 * path casts its params to PasswordAuthParams and chooses the register or login call by the
 * isNewUser flag, sending it through the API that getApiForMerge picks for the merge flag.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.LoginBody
import com.solvovia.sdk.auth.data.rest.model.request.RegisterBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

internal class LoginPassAuthenticator(
    private val soulConfig: SoulConfig,
    @Network.Http(secure = false)
    private val unsecuredApi: AuthApi,
    @Network.Http(secure = true)
    securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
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
    override val credentialsType: CredentialsType = CredentialsType.PASSWORD

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> =
        Single.defer {
            params as PasswordAuthParams
            // For example, params with isNewUser true go to register under the register version,
            // and params with isNewUser false go to login under the login version.
            if (params.isNewUser) {
                val request = RegisterBody(
                    login = params.login,
                    passwd = params.password,
                    apiKey = soulConfig.apiKey,
                    anonymous_user = authStorage.anonymousUserId,
                    merge = params.isMerge,
                    mergePreference = params.mergePreference.mapMergePreferences()
                )
                getApiForMerge(params.isMerge).register(soulConfig.api.auth.register.version, request)
            } else {
                val request = LoginBody(
                    login = params.login,
                    password = params.password,
                    apiKey = soulConfig.apiKey,
                    merge = params.isMerge,
                    mergePreference = params.mergePreference.mapMergePreferences()
                )
                getApiForMerge(params.isMerge).login(soulConfig.api.auth.login.version, request)
            }
        }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> =
        Single.error(UnsupportedOperationException("Requesting not supported"))

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> =
        Single.error(UnsupportedOperationException("Verifying not supported"))

    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> =
        Single.defer {
            // Extending ignores merge and always sends the code as the password of a plain login
            // through the unsecured API, under the login version.
            unsecuredApi.login(
                version = soulConfig.api.auth.login.version,
                body = LoginBody(
                    login = login,
                    password = code,
                    apiKey = soulConfig.apiKey
                )
            )
        }
}
